/*
 * Shows when the user's VIP status expires and offers two buttons that report a choice through
 * change: ll_copy sends 0 and ll_delete sends 1. Each button calls change before dismissing the
 * dialog. The view with id tv_box_name holds the expiry text, built by formatting the
 * vip_expired_time string with the value of vipExpiredTime().
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.core.BaseClickListener
import app.core.DeviceUtils
import app.core.InputTypeChecker
import com.cw.tempmail.R

class VipUpgradeDialog(
    val activity: Activity,
    val change: (Int) -> Unit,
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_vip_upgrade)

        val tvVipTime = findViewById<TextView>(R.id.tv_box_name)
        // Requires getUser() to be non-null. The !! throws during onCreate otherwise.
        val time = InputTypeChecker.getUser()!!.vipExpiredTime()
        tvVipTime.text = activity.getString(R.string.vip_expired_time, time)
        val llCopy = findViewById<LinearLayout>(R.id.ll_copy)
        llCopy.setOnClickListener(object : BaseClickListener() {
            override fun onViewClick(v: View?) {
                // 0 and 1 are the only values this dialog passes to change.
                change(0)
                dismiss()
            }
        })
        val llDelete = findViewById<LinearLayout>(R.id.ll_delete)
        llDelete.setOnClickListener(object : BaseClickListener() {
            override fun onViewClick(v: View?) {
                change(1)
                dismiss()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        val layoutParams = window?.attributes
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Width is 90% of the screen width and height wraps content; reassigning the attributes
        // below applies both.
        layoutParams?.width = (DeviceUtils.getScreenSize().x * 0.9).toInt()
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams
    }
}
