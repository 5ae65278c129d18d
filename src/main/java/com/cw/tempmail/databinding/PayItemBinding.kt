/*
 * One product row, inflated once per product by PayActivity. PayActivity writes that product's
 * title and formatted price into these two fields.
 */
package com.cw.tempmail.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.cw.tempmail.R

abstract class PayItemBinding(root: View) : BaseBinding(root) {
    @JvmField
    val tvTitle: TextView = root.findViewById(R.id.tv_title)

    @JvmField
    val tvPrice: TextView = root.findViewById(R.id.tv_price)
}

class PayItemBindingImpl(bindingComponent: DataBindingComponent?, root: View) : PayItemBinding(root)
