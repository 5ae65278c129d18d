/*
 * Shows a mail address with two actions. ll_copy puts the address on the clipboard along with the
 * tip_copied message, and ll_delete runs the change callback. Both actions dismiss the dialog
 * afterwards, so the callback runs while the dialog is still showing.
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
import com.cw.tempmail.R

class MailActionDialog(
    val activity: Activity,
    val mail: String,
    val change: () -> Unit
) : Dialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_mail_action)
        val tvBoxName = findViewById<TextView>(R.id.tv_box_name)
        tvBoxName.text = mail
        val llCopy = findViewById<LinearLayout>(R.id.ll_copy)
        llCopy.setOnClickListener(object : BaseClickListener() {
            override fun onViewClick(v: View?) {
                DeviceUtils.copyToClipboard(activity, mail, activity.getString(R.string.tip_copied))
                dismiss()
            }
        })
        val llDelete = findViewById<LinearLayout>(R.id.ll_delete)
        llDelete.setOnClickListener(object : BaseClickListener() {
            override fun onViewClick(v: View?) {
                // change receives no arguments; the mail shown here is not passed to it.
                change()
                dismiss()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        val layoutParams = window?.attributes
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Width is 90% of the screen width; the transparent background leaves only the layout's
        // own drawing visible.
        layoutParams?.width = (DeviceUtils.getScreenSize().x * 0.9).toInt()
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams
    }
}
