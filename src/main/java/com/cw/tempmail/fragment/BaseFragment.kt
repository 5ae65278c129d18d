/*
 * Base for fragments that inflate a data-binding layout and defer loading to a lazyLoad hook.
 * onCreateView inflates layoutId() into binding, then onViewCreated runs initData before initView.
 * lazyLoad runs on each onResume while the fragment is not hidden and again whenever
 * onHiddenChanged makes it visible, so it can fire many times. Loading dialogs are delegated to
 * the hosting BaseActivity.
 */
package com.cw.tempmail.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import com.cw.tempmail.activity.BaseActivity
import com.cw.tempmail.vm.BaseVM

import util.ViewModelUtils

abstract class BaseFragment<T : ViewDataBinding> : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    lateinit var binding: T

    /**
     * Keeps the last onHiddenChanged value so that onResume skips lazyLoad for a hidden fragment.
     */
    var hiddenState = false

    abstract fun layoutId(): Int

    abstract fun initView(view: View)

    open fun initData() {}

    val viewModel by lazy {
        ViewModelUtils.getViewModel(this, BaseVM::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            layoutId(),
            container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView(view)
    }

    abstract fun lazyLoad()


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        hiddenState = hidden
        if (!hidden) lazyLoad()
    }

    override fun onResume() {
        super.onResume()
        if (!hiddenState) {
            lazyLoad()
        }
    }



    fun loadingShow(msg: String? = null) {
        (activity as? BaseActivity<*>)?.loadingShow(msg)
    }

    fun dismissLoading() {
        (activity as? BaseActivity<*>)?.dismissLoading()
    }

    /**
     * Requires a BaseActivity host; this hard cast throws otherwise, whereas the loading helpers
     * silently do nothing.
     */
    fun finishActivity() {
        (activity as BaseActivity<*>).finishActivity()
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Exceptions from dismissing the dialog are printed rather than allowed to escape view
        // teardown.
        try {
            dismissLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



}
