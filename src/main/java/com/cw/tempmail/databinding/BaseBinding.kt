package com.cw.tempmail.databinding

import android.view.View
import androidx.databinding.ViewDataBinding

/**
 * Base of the binding classes, written by hand since the data binding compiler is not part of this
 * build. The layouts declare no variables, so there is nothing to bind or execute.
 */
abstract class BaseBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun setVariable(variableId: Int, value: Any?) = false

    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings() = false
}
