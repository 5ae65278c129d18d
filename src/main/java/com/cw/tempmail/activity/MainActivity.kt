/*
 * Adds both tabs once, with the SMS tab shown first. showTab then shows the fragment whose tag
 * matches and hides every other. trackEvent only writes to the log. showAdThen passes its block to
 * AdManager, which calls it at once.
 */
package com.cw.tempmail.activity

import android.util.Log
import app.core.AdManager
import com.cw.tempmail.R
import com.cw.tempmail.databinding.MainActivityBinding
import com.cw.tempmail.fragment.MeFragment
import com.cw.tempmail.fragment.MsgFragment

/**
 * Hosts the two tabs: the free numbers (MsgFragment) and the account (MeFragment).
 */
class MainActivity : BaseActivity<MainActivityBinding>() {

    override fun layoutId() = R.layout.main_activity

    override fun initView() {
        // After a recreation the fragment manager restores the tagged fragments, so they are only
        // added when "msg" is missing; otherwise duplicates would stack in the container.
        if (supportFragmentManager.findFragmentByTag("msg") == null) {
            val me = MeFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.container, MsgFragment(), "msg")
                .add(R.id.container, me, "me")
                .hide(me)
                .commit()
        }
        binding.tabMsg.setOnClickListener { showTab("msg") }
        binding.tabMe.setOnClickListener { showTab("me") }
    }

    private fun showTab(tag: String) {
        val transaction = supportFragmentManager.beginTransaction()
        // Walks every fragment the manager holds, so a fragment added under any other tag would be
        // hidden too.
        for (fragment in supportFragmentManager.fragments) {
            if (fragment.tag == tag) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commit()
    }

    /**
     * The analytics service is not part of this build, so events are only logged.
     */
    fun trackEvent(name: String, params: Map<String, String>) {
        Log.i("Analytics", "$name $params")
    }

    fun showAdThen(block: () -> Unit) {
        AdManager.runAfterAd(block)
    }
}
