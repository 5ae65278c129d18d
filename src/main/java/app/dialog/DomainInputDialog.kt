/*
 * Shows a dialog where the user types text and picks an entry from AppState.TYPE_OPTIONS in a
 * spinner. A tap on ll_submit hands validation and the submit call to SubmitClickListener. That
 * listener reads this dialog's spinner and activity, so spinner must be set in onCreate before any
 * tap. When the window detaches, the dialog posts true on the AppState.HIDE_SOFT_KEY event bus
 * channel.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatSpinner
import app.core.AppState
import app.core.DeviceUtils
import com.cw.tempmail.R
import com.jeremyliao.liveeventbus.LiveEventBus

class DomainInputDialog(val activity: Activity, val submit: (String) -> Unit) : Dialog(activity) {
    /**
     * Public and nullable because SubmitClickListener reads its selection; it stays null until
     * onCreate runs.
     */
    var spinner: AppCompatSpinner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_domain_input)
        val etCustomer = findViewById<EditText>(R.id.et_customer)
        etCustomer.isFocusable = true
        etCustomer.isFocusableInTouchMode = true
        etCustomer.requestFocus()
        spinner = findViewById(R.id.spinner)
        spinner?.adapter = DomainAdapter()
        (spinner?.adapter as? BaseAdapter)?.notifyDataSetChanged()
        spinner?.setSelection(0)
        val ivSubmit = findViewById<LinearLayout>(R.id.ll_submit)

        ivSubmit.setOnClickListener(SubmitClickListener(etCustomer, this))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        LiveEventBus.get<Boolean>(AppState.HIDE_SOFT_KEY)
            .post(true)
    }

    override fun onStart() {
        super.onStart()
        val layoutParams = window?.attributes
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Width is 90% of the screen width, truncated to an int; for example, 1080 px gives 972.
        layoutParams?.width = (DeviceUtils.getScreenSize().x * 0.9).toInt()
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Assigning the edited attributes back is what applies the new width and height to the
        // window.
        window?.attributes = layoutParams
    }
}
