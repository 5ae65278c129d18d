/*
 * Holds the product container and the result label. PayActivity clears and refills llProducts, and
 * writes pay codes and purchase messages into tvResult.
 */
package com.cw.tempmail.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.cw.tempmail.R

abstract class PayActivityBinding(root: View) : BaseBinding(root) {
    @JvmField
    val llProducts: LinearLayout = root.findViewById(R.id.ll_products)

    @JvmField
    val tvResult: TextView = root.findViewById(R.id.tv_result)
}

class PayActivityBindingImpl(bindingComponent: DataBindingComponent?, root: View) : PayActivityBinding(root)
