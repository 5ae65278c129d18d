/*
 * Binding for one domain row. tvItem is looked up once by ID at construction, and the Impl
 * subclass ignores its DataBindingComponent.
 */
package com.cw.tempmail.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.cw.tempmail.R

abstract class DomainItemBinding(root: View) : BaseBinding(root) {
    @JvmField
    val tvItem: TextView = root.findViewById(R.id.tv_item)
}

class DomainItemBindingImpl(bindingComponent: DataBindingComponent?, root: View) : DomainItemBinding(root)
