/*
 * Holds a message row's three TextViews, found once by ID. FreeMessageBinder writes the sender,
 * text and time into them.
 */
package com.cw.tempmail.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.cw.tempmail.R

abstract class MsgItemBinding(root: View) : BaseBinding(root) {
    @JvmField
    val tvFrom: TextView = root.findViewById(R.id.tv_from)

    @JvmField
    val tvText: TextView = root.findViewById(R.id.tv_text)

    @JvmField
    val tvTime: TextView = root.findViewById(R.id.tv_time)
}

class MsgItemBindingImpl(bindingComponent: DataBindingComponent?, root: View) : MsgItemBinding(root)
