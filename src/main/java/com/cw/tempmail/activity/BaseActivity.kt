/*
 * Base for the app's screens. onCreate inflates layoutId() through DataBindingUtil into binding
 * and then calls initView, so subclasses can use binding there. Only one blocking loading dialog
 * is kept open at a time.
 */
package com.cw.tempmail.activity

import android.app.AlertDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseActivity<T : ViewDataBinding> : AppCompatActivity() {

    lateinit var binding: T

    private var loading: AlertDialog? = null

    abstract fun layoutId(): Int

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initView, because binding is lateinit and throws if read earlier.
        binding = DataBindingUtil.setContentView(this, layoutId())
        initView()
    }

    fun loadingShow(msg: String? = null) {
        dismissLoading()
        // Any open dialog is dismissed first, so repeated calls leave one dialog.
        loading = AlertDialog.Builder(this).setMessage(msg).setCancelable(false).show()
    }

    fun dismissLoading() {
        loading?.dismiss()
        loading = null
    }

    fun finishActivity() {
        finish()
    }
}
