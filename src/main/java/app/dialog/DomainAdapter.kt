/*
 * Supplies a spinner's rows from AppState.TYPE_OPTIONS. The count, the item and the id all come
 * from that list by position. Each row is a domain_item layout whose tvItem shows the option text.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import app.core.AppState
import com.cw.tempmail.R
import com.cw.tempmail.databinding.DomainItemBinding

class DomainAdapter : BaseAdapter() {
    override fun getCount(): Int {
        return AppState.TYPE_OPTIONS.size
    }

    override fun getItem(position: Int): Any? {
        // getOrNull returns null instead of throwing when the position is outside the list.
        return AppState.TYPE_OPTIONS.getOrNull(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding =
            DataBindingUtil.inflate<DomainItemBinding>(LayoutInflater.from(parent?.context), R.layout.domain_item, parent, false)

        val option = AppState.TYPE_OPTIONS.getOrNull(position)
        binding.tvItem.text = option
        return binding.root
    }
}
