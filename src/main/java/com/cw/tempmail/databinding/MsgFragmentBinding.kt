/*
 * Holds the SMS screen's views, found once by ID at construction. headerView, v, pickButton and fe
 * are plain Views, so only View methods reach them without a cast.
 */
package com.cw.tempmail.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.cw.tempmail.R

abstract class MsgFragmentBinding(root: View) : BaseBinding(root) {
    @JvmField
    val headerView: View = root.findViewById(R.id.header_view)

    @JvmField
    val v: View = root.findViewById(R.id.v)

    @JvmField
    val rv: RecyclerView = root.findViewById(R.id.rv)

    /**
     * Typed as TextView, so an EditText in the layout also fits.
     */
    @JvmField
    val numberInput: TextView = root.findViewById(R.id.number_input)

    @JvmField
    val pickButton: View = root.findViewById(R.id.pick_button)

    @JvmField
    val fe: View = root.findViewById(R.id.fe)
}

class MsgFragmentBindingImpl(bindingComponent: DataBindingComponent?, root: View) : MsgFragmentBinding(root)
