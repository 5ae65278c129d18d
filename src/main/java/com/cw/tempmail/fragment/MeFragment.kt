/*
 * Builds the profile screen: it shows whether the user is signed in and handles the sign-in,
 * sign-out, pricing, history, share, feedback and support actions. initView wires each click
 * handler. The sign-in and sign-out callbacks write the user and token through InputTypeChecker,
 * then call lazyLoad, which reads that stored state back to choose which views are visible. Each
 * change is then broadcast as true or false on LiveEventBus under SIGN_IN_KEY. The mainActivity
 * field is set once in initView, and every handler uses it for navigation and event tracking.
 */
package com.cw.tempmail.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.cw.tempmail.MyApp
import com.cw.tempmail.ResourceIds
import com.cw.tempmail.activity.HistoryActivity
import com.cw.tempmail.activity.MainActivity
import com.cw.tempmail.activity.PayActivity
import com.cw.tempmail.bean.UserVO
import com.cw.tempmail.databinding.MeFragmentBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import app.core.AppState
import app.core.BaseClickListener
import app.core.DeviceUtils
import app.core.ImageLoader
import app.core.InputTypeChecker
import app.core.NetworkCalls
import app.core.SignInManager
import app.dialog.DomainInputDialog
import app.dialog.ShareDialog
import app.dialog.VipUpgradeDialog
import util.WindowUtils

class MeFragment:BaseFragment<MeFragmentBinding>() {

    override fun layoutId(): Int = ResourceIds.LayoutResources.meFragment
    /**
     * Null until initView runs, and stays null if the host is not a MainActivity; in that case the
     * trackEvent and startActivity calls made through ?. do nothing.
     */
    var mainActivity:MainActivity?=null
    override fun initData() {
        // Whenever result emits a non-null value, this hides loading and shows a toast. The
        // feedback action calls loadingShow and never dismisses it itself, so this observer is the
        // only place that ends that loading state.
        viewModel.result.observe(this){
                msgVo->
            dismissLoading()
            if (msgVo!=null){
                NetworkCalls.showToast(getString(ResourceIds.StringResources.signInToast))
            }
        }
    }


    override fun initView(view: View) {
        // The safe cast gives null instead of throwing when the fragment sits in a different
        // activity.
        mainActivity = activity as? MainActivity
        // Pads content below the status bar, which lazyLoad() makes transparent.
        binding.vStatusBar.setPadding(0, DeviceUtils.getStatusBarHeight(),0,0)
        binding.tvLo.setOnClickListener(object : BaseClickListener(0) {
            override fun onViewClick(v: View) {
                loadingShow()
                SignInManager.signIn(viewModel, mainActivity!!) { msgVo ->
                    dismissLoading()
                    // The callback has three outcomes. A message of exactly "ok" stores the user
                    // and refreshes the screen. The exact cancellation text below returns
                    // silently. Anything else is reported. For example, msg "timeout" sends
                    // reportTag + "timeout", and a null msgVo sends reportTag + "null", because
                    // string concatenation renders null as "null".
                    if(msgVo!=null && msgVo.msg=="ok") {

                        // Save the user before lazyLoad(), which reads login state and profile
                        // back from InputTypeChecker.
                        InputTypeChecker.saveUser(AppState.USER_TAG, msgVo)

                        // Falls back to "Temp Mail" when the account has no display name. lazyLoad
                        // sets the same text again from the stored user.
                        binding.tvName.text = msgVo.displayName ?: "Temp Mail"
                        ImageLoader.loadImageFragment(this@MeFragment, binding.ivAvatar, msgVo.photoUrl ?:"")

                        lazyLoad()
                        NetworkCalls.showToast(MyApp.getAppContext()?.getString(ResourceIds.StringResources.loginSuccessToast))

                        // Sign-in state changes are announced twice: once through InputTypeChecker
                        // and once as true on the shared event bus, so both kinds of listener can
                        // refresh.
                        InputTypeChecker.notifyUserChanged()
                        LiveEventBus.get<Boolean>(AppState.SIGN_IN_KEY).post(true)

                    }else if (msgVo?.msg=="Couldn't retrieve user's credentials: activity is cancelled by the user."){
                        // Cancelled by the user: report nothing; the click is tracked below.
                        return@signIn
                    }
                    else {
                        viewModel.deleteMail(AppState.reportTag + msgVo?.msg)
                    }
                }
                // This runs right after sign-in starts, before the callback has a result, so the
                // login click is logged whatever the outcome.
                mainActivity?.trackEvent(
                    "me_click_item", hashMapOf("name" to "login")
                )
            }
        })
        binding.tvPricing.setOnClickListener(object : BaseClickListener(0) {
            override fun onViewClick(v: View) {
                PayActivity.start(mainActivity)
                mainActivity?.trackEvent(
                    "me_click_item", hashMapOf("name" to "pricing")
                )
            }
        })
        binding.llHistory.setOnClickListener(object : BaseClickListener(0) {
            override fun onViewClick(v: View) {
                // History needs a signed-in user. Otherwise the handler shows a toast and returns
                // before anything is tracked.
                if (!InputTypeChecker.isLoggedIn()) {
                    NetworkCalls.showToast(getString(ResourceIds.StringResources.pleaseLoginToast))
                    return
                }
                val intent = Intent(activity, HistoryActivity::class.java)
                startActivity(intent)
                mainActivity?.trackEvent(
                    "me_click_item", hashMapOf("name" to "history")
                )
            }
        })

        binding.llShare.setOnClickListener(object : BaseClickListener(0) {
            override fun onViewClick(v: View) {
                // The shared text is the share message, one space, then the store URL.
                ShareDialog(
                    requireActivity(),
                    activity?.getString(ResourceIds.StringResources.shareMessage) + " "+DeviceUtils.getPlayStoreUrl()
                ).show()
                mainActivity?.trackEvent(
                    "me_click_item", hashMapOf("name" to "share")
                )
            }
        })

        binding.llFeedback.setOnClickListener(object : BaseClickListener(0) {
            override fun onViewClick(v: View) {
                // Feedback has the same sign-in check as history.
                if (!InputTypeChecker.isLoggedIn()) {
                    NetworkCalls.showToast(getString(ResourceIds.StringResources.pleaseLoginToast))
                    return
                }
                DomainInputDialog(
                    requireActivity()
                ){
                    loadingShow()
                    viewModel.sendText(it)
                }.show()
                mainActivity?.trackEvent(
                    "me_click_item", hashMapOf("name" to "feedback")
                )
            }
        })

        binding.flDelete.setOnClickListener(object : BaseClickListener(0) {
            override fun onViewClick(v: View) {
                loadingShow()
                SignInManager.signOut(viewModel, mainActivity!!) { email ->
                    dismissLoading()
                    // The token is looked up under the current user's email, or under "Temp_Mail"
                    // if no user is stored. This must happen before saveUser below replaces the
                    // stored user. A null token becomes an empty string.
                    val u = InputTypeChecker.getUser()
                    val e = u?.email ?: "Temp_Mail"
                    var loadToken = InputTypeChecker.loadToken(e)
                    if (loadToken == null) {
                        loadToken=""
                    }
                    InputTypeChecker.saveUser(AppState.USER_TAG, UserVO("Temp_Mail", "Temp Name", "Temp_Avatar"))
                    // The token is saved again after the placeholder user is stored, so the token
                    // outlives the reset of the user.
                    InputTypeChecker.saveToken(loadToken)

                    // Any exception from refreshing the views is printed, not thrown, so the false
                    // broadcast and the report below still run.
                    try {
                        lazyLoad()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    LiveEventBus.get<Boolean>(AppState.SIGN_IN_KEY).post(false)
                    // A report goes out only when sign-out returned a non-empty email.
                    if(!TextUtils.isEmpty(email)) {
                        viewModel.deleteMail(AppState.reportTag+email)
                    }
                }
                mainActivity?.trackEvent(
                    "me_click_item", hashMapOf("name" to "out")
                )
            }
        })
        binding.vip.setOnClickListener(object : BaseClickListener(0) {
            override fun onViewClick(v: View) {
                // Option 0 opens pricing. Any other option builds a support email with the client
                // description as subject and the stored body text.
                VipUpgradeDialog(requireActivity()) { pos ->
                    if (pos == 0) {
                        PayActivity.start(mainActivity)
                        return@VipUpgradeDialog
                    }
                    try {
                        val data = Intent(Intent.ACTION_SEND)
                        data.type = "plain/text"
                        val email = arrayOf("support@mail.example")
                        data.putExtra(Intent.EXTRA_EMAIL, email)
                        val title = AppState.clientDescription
                        data.putExtra(Intent.EXTRA_SUBJECT, title)
                        val text = MyApp.getAppContext()?.getString(ResourceIds.StringResources.emailBody)
                        data.putExtra(Intent.EXTRA_TEXT, text)
                        mainActivity?.startActivity(data)
                        // The toast appears as soon as startActivity returns. It does not confirm
                        // that a message was sent.
                        NetworkCalls.showToast(MyApp.getAppContext()?.getString(ResourceIds.StringResources.emailSentToast))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // No mail app available: hand the address over another way
                        DeviceUtils.copyToClipboard(mainActivity,"support@mail.example",MyApp.getAppContext()?.getString(ResourceIds.StringResources.errorEmailMessage)?:"")
                    }
                }.show()
            }
        })
        // Labels the version as "V " followed by the app version name.
        binding.tvVersion.text = "V "+DeviceUtils.getVersionName()
    }
    /**
     * Redraws the screen from stored state. Signed in shows the name, avatar, sign-out and VIP
     * views and hides the login button; signed out reverses all four.
     */
    override fun lazyLoad() {
       mainActivity?.let { WindowUtils.transparentStatusBar(it) }
        if (InputTypeChecker.isLoggedIn()) {
            binding.tvLo.visibility = View.GONE
            binding.tvName.visibility = View.VISIBLE
            binding.flDelete.visibility = View.VISIBLE
            binding.vip.visibility = View.VISIBLE
            val u = InputTypeChecker.getUser()
            binding.tvName.text = u?.displayName ?: "Temp Mail"
            ImageLoader.loadImageFragment(this, binding.ivAvatar, u?.photoUrl ?: "")
        } else {
            binding.tvLo.visibility = View.VISIBLE
            binding.tvName.visibility = View.GONE
            binding.flDelete.visibility = View.GONE
            binding.vip.visibility = View.GONE
            // Clearing the Glide request first cancels any avatar load still in progress, so it
            // cannot overwrite the default image set next.
            Glide.with(this).clear(binding.ivAvatar)
            binding.ivAvatar.setImageResource(ResourceIds.DrawableResources.drawableDefaultAvatar)
        }
    }

}
