package com.cw.tempmail.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.cw.tempmail.R
import com.cw.tempmail.bean.FreeMessageVO
import com.cw.tempmail.databinding.MsgItemBinding
import com.drakeet.multitype.ItemViewBinder

/**
 * One received SMS per row: sender, text and time. type is the row kind; this screen has only 0.
 */
class FreeMessageBinder(val type: Int) : ItemViewBinder<FreeMessageVO, BaseVH<MsgItemBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseVH<MsgItemBinding> {
        return BaseVH(DataBindingUtil.inflate(inflater, R.layout.msg_item, parent, false))
    }

    override fun onBindViewHolder(holder: BaseVH<MsgItemBinding>, item: FreeMessageVO) {
        holder.binding.tvFrom.text = item.from
        holder.binding.tvText.text = item.text
        holder.binding.tvTime.text = item.time
    }
}
