/*
 * Backs the list with AppState.historyList itself when it exists, so a delete from the dialog also
 * removes the address from that shared list. With no history, a fresh empty list is shown and
 * deletions go nowhere else.
 */
package com.cw.tempmail.activity

import android.widget.ArrayAdapter
import app.core.AppState
import app.dialog.MailActionDialog
import com.cw.tempmail.R
import com.cw.tempmail.databinding.HistoryActivityBinding

/**
 * Lists the address history. A row opens MailActionDialog: copy, or delete from the history.
 */
class HistoryActivity : BaseActivity<HistoryActivityBinding>() {

    override fun layoutId() = R.layout.history_activity

    override fun initView() {
        val history = AppState.historyList ?: arrayListOf()
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, history)
        binding.lvHistory.adapter = adapter
        binding.lvHistory.setOnItemClickListener { _, _, position, _ ->
            val mail = history[position]
            MailActionDialog(this, mail) {
                history.remove(mail)
                adapter.notifyDataSetChanged()
            }.show()
        }
    }
}
