/*
 * Exposes the two tab views, found by ID when the binding is built. If the layout lacks either ID,
 * the non-null field makes construction throw.
 */
package com.cw.tempmail.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.cw.tempmail.R

abstract class MainActivityBinding(root: View) : BaseBinding(root) {
    @JvmField
    val tabMsg: TextView = root.findViewById(R.id.tab_msg)

    @JvmField
    val tabMe: TextView = root.findViewById(R.id.tab_me)
}

class MainActivityBindingImpl(bindingComponent: DataBindingComponent?, root: View) : MainActivityBinding(root)
