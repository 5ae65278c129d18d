/*
 * The dialog and its adapter keep no list of their own: both read AppState.freeNumberList on every
 * call. Because of this, refresh must run after that list changes, and numberText must be set
 * before refresh or onCreate to show the current number. A row click reads the same list by
 * position, so the picked item matches the row only if the list has not changed since the last
 * redraw.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.core.AppState
import app.core.DeviceUtils
import com.cw.tempmail.R
import com.cw.tempmail.bean.FreeNumberVO

/**
 * Lists AppState.freeNumberList under the number now shown (numberText). Picking a row hands its
 * number to pick and closes the dialog.
 */
class NumberDialog(
    val activity: Activity,
    val fragment: Fragment,
    val pick: (FreeNumberVO?) -> Unit
) : Dialog(activity) {
    /**
     * Only refresh copies this into tvNumber, so setting it alone does not update the view.
     */
    var numberText: String = ""

    /**
     * Null until onCreate, so a refresh before creation only notifies the adapter.
     */
    private var tvNumber: TextView? = null
    private val adapter = NumberAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_number)
        tvNumber = findViewById(R.id.tv_number)
        val lvNumber = findViewById<ListView>(R.id.lv_number)
        lvNumber.adapter = adapter
        // position indexes the live list, and getOrNull hands null to pick if the list is null or
        // has shrunk.
        lvNumber.setOnItemClickListener { _, _, position, _ ->
            pick(AppState.freeNumberList?.getOrNull(position))
            dismiss()
        }
        // First draw, once the views exist.
        refresh()
    }

    /**
     * Redraws the shown number and the list from AppState.
     */
    fun refresh() {
        tvNumber?.text = numberText
        adapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        val layoutParams = window?.attributes
        // Clears the window's default background behind the layout.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Same 90% width as the other centred dialogs.
        layoutParams?.width = (DeviceUtils.getScreenSize().x * 0.9).toInt()
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Reassigning attributes is what applies the changed width and height to the window.
        window?.attributes = layoutParams
    }

    /**
     * Rows mirror AppState.freeNumberList in order, each as "+<country> <number>".
     */
    class NumberAdapter : BaseAdapter() {
        /**
         * Shows zero rows when the list is null.
         */
        override fun getCount(): Int {
            return AppState.freeNumberList?.size ?: 0
        }

        override fun getItem(position: Int): Any? {
            return AppState.freeNumberList?.getOrNull(position)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Reuses convertView when one is given, and the row layout must be a TextView for the cast
         * below.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view = convertView
                ?: LayoutInflater.from(parent?.context).inflate(R.layout.dialog_number_item, parent, false)
            // A missing item prints as "+null null".
            val vo = AppState.freeNumberList?.getOrNull(position)
            (view as TextView).text = "+${vo?.country} ${vo?.number}"
            return view
        }
    }
}
