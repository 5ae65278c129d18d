/*
 * Checks a DomainInputDialog's input on tap. The first failed check shows a toast and returns;
 * otherwise a formatted string goes to the dialog's submit and the dialog is dismissed.
 */
package app.dialog

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import app.core.AppState
import app.core.BaseClickListener
import app.core.NetworkCalls
import com.cw.tempmail.R

class SubmitClickListener(
    private val text: EditText,
    private val dialog: DomainInputDialog
) : BaseClickListener() {

    override fun onViewClick(v: View?) {
        val trim = text.text.toString().trim()
        // Trimming first means input of only spaces is rejected, and " a " is sent as "a".
        if (TextUtils.isEmpty(trim)) {
            NetworkCalls.showToast(dialog.activity.getString(R.string.tip_input_empty))
            return
        }
        // Position 0 counts as no choice, so the first AppState.TYPE_OPTIONS entry can never be
        // submitted.
        if (dialog.spinner?.selectedItemPosition == 0) {
            NetworkCalls.showToast(dialog.activity.getString(R.string.tip_select_domain))
            return
        }
        // Format: <tag>{<selected item>}:<input>
        dialog.submit(AppState.reportTag + '{' + dialog.spinner?.selectedItem + "}:" + trim)
        dialog.dismiss()
    }
}
