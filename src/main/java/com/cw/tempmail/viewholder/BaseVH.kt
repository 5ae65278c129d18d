/*
 * Recycler view holder that keeps an item's data binding and its root.
 */
package com.cw.tempmail.viewholder

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BaseVH<T : ViewDataBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root)
