/*
 * Shows a dialog with a name, a size in parentheses and a spinner of duration choices, then
 * reports the choice through change. The durations map is filled in onCreate and is also the
 * spinner's data. So the label shown at a position is the same key used to look up its seconds
 * value. A tap on ll_copy passes the selected seconds and label, and a tap on ll_delete passes two
 * empty strings; both then dismiss the dialog.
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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.databinding.DataBindingUtil
import app.core.BaseClickListener
import app.core.DeviceUtils
import com.cw.tempmail.R
import com.cw.tempmail.databinding.DomainItemBinding
import com.google.gson.internal.LinkedTreeMap

class DurationDialog(
    val activity: Activity,
    val name: String,
    val size: String,
    val change: (String,String) -> Unit,
) : Dialog(activity) {

    // Display label -> duration in seconds
    val durations = LinkedTreeMap<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_duration)
        val tvBoxName = findViewById<TextView>(R.id.tv_box_name)
        tvBoxName.text = name
        val tvBoxSize = findViewById<TextView>(R.id.tv_box_size)
        tvBoxSize.text = "($size)"

        // Gson's LinkedTreeMap iterates in insertion order, so the order of these lines sets the
        // spinner order. Hour is position 0 and the default selection, and year is position 4.
        durations[activity.getString(R.string.duration_hour)] = "3600"
        durations[activity.getString(R.string.duration_day)] = "86400"
        durations[activity.getString(R.string.duration_week)] = "604800"
        // 2678400 seconds is 31 × 86400, a 31-day month; the year entry is 365 × 86400 and the
        // week 7 × 86400.
        durations[activity.getString(R.string.duration_month)] = "2678400"
        durations[activity.getString(R.string.duration_year)] = "31536000"

        val spinner = findViewById<AppCompatSpinner>(R.id.spinner)
        val llCopy = findViewById<LinearLayout>(R.id.ll_copy)
        llCopy.setOnClickListener(object : BaseClickListener() {
            override fun onViewClick(v: View?) {
                // The selected label is looked up again in durations, and 3600 is sent if the
                // lookup finds nothing. For example, picking the week label sends 604800 together
                // with that label.
                change.invoke(durations[spinner.selectedItem] ?: "3600", spinner.selectedItem as String)
                dismiss()
            }
        })
        val llDelete = findViewById<LinearLayout>(R.id.ll_delete)
        llDelete.setOnClickListener(object : BaseClickListener() {
            override fun onViewClick(v: View?) {
                change.invoke("", "")
                dismiss()
            }
        })

        spinner.adapter = object : BaseAdapter() {
            override fun getCount(): Int {
                return durations.size
            }

            override fun getItem(position: Int): Any {
                // Builds a list of the keys on every call so that a position can index them;
                // getView uses the same order, so the row text and the item always match.
                return durations.keys.toList()[position]
            }

            override fun getItemId(position: Int): Long {
                return position.toLong()
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                val binding =
                    DataBindingUtil.inflate<DomainItemBinding>(LayoutInflater.from(parent?.context), R.layout.domain_item, parent, false)

                val option = durations.keys.toList()[position]
                binding.tvItem.text = option
                return binding.root
            }
        }

        (spinner.adapter as? BaseAdapter)?.notifyDataSetChanged()
        spinner.setSelection(0)

    }

    override fun onStart() {
        super.onStart()
        val layoutParams = window?.attributes
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Same sizing as the other centered dialogs: 90% of the screen width, height wrapped to
        // content. The transparent window background leaves only the layout's own drawing visible.
        layoutParams?.width = (DeviceUtils.getScreenSize().x * 0.9).toInt()
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams
    }
}
