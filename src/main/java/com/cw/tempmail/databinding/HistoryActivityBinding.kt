/*
 * Finds the history ListView once by ID at construction. The Impl subclass accepts a
 * DataBindingComponent, ignores it and adds nothing.
 */
package com.cw.tempmail.databinding

import android.view.View
import android.widget.ListView
import androidx.databinding.DataBindingComponent
import com.cw.tempmail.R

abstract class HistoryActivityBinding(root: View) : BaseBinding(root) {
    @JvmField
    val lvHistory: ListView = root.findViewById(R.id.lv_history)
}

class HistoryActivityBindingImpl(bindingComponent: DataBindingComponent?, root: View) : HistoryActivityBinding(root)
