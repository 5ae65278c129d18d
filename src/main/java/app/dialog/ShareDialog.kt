/*
 * Shows a share sheet pinned to the bottom of the screen. One row opens the app's store page. Four
 * rows call DeviceUtils.shareText with the dialog's text and a package name: three pass fixed app
 * package names and the last passes an empty string. Every row dismisses the dialog after its
 * action. text defaults to an empty string, so a dialog built without it hands an empty string to
 * shareText.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.core.BaseClickListener
import app.core.DeviceUtils
import com.cw.tempmail.R

class ShareDialog(
    val activity: Activity,
    val text: String = ""
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share)

        val llRating = findViewById<FrameLayout>(R.id.fl_rating)
        llRating.setOnClickListener(object : BaseClickListener() {
            override fun onViewClick(v: View?) {
                DeviceUtils.openAppInPlayStore(activity)
                dismiss()
            }
        })
        val ivFacebook = findViewById<TextView>(R.id.tv_facebook)
        ivFacebook.setOnClickListener(object : BaseClickListener() {
            override fun onViewClick(v: View?) {
                DeviceUtils.shareText(text, activity, "com.facebook.katana")
                dismiss()
            }
        })

        val ivTwitter = findViewById<TextView>(R.id.tv_twitter)
        ivTwitter.setOnClickListener(object : BaseClickListener() {
            override fun onViewClick(v: View?) {
                DeviceUtils.shareText(text, activity, "com.twitter.android")
                dismiss()
            }
        })

        val ivReddit = findViewById<TextView>(R.id.tv_reddit)
        ivReddit.setOnClickListener(object : BaseClickListener() {
            override fun onViewClick(v: View?) {
                DeviceUtils.shareText(text, activity, "com.reddit.frontpage")
                dismiss()
            }
        })

        val ivMessage = findViewById<TextView>(R.id.tv_message)
        ivMessage.setOnClickListener(object : BaseClickListener() {
            override fun onViewClick(v: View?) {
                // The package argument is empty here; which target that selects is left to
                // DeviceUtils.shareText.
                DeviceUtils.shareText(text, activity, "")
                dismiss()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        val layoutParams = window?.attributes
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Unlike the other dialogs, the width is the full screen width and gravity is BOTTOM. The
        // window therefore spans edge to edge at the foot of the screen.
        layoutParams?.width = DeviceUtils.getScreenSize().x
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.gravity = Gravity.BOTTOM
        // Reassigning the attributes is what applies width, height and gravity to the window.
        window?.attributes = layoutParams
    }
}
