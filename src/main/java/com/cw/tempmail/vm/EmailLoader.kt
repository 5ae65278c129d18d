package com.cw.tempmail.vm

import app.core.InputTypeChecker
import app.core.NetworkCalls
import app.core.RetrofitClients
import com.cw.tempmail.MyApp
import com.cw.tempmail.ResourceIds
import com.cw.tempmail.bean.EmailVO
import kotlinx.coroutines.CoroutineScope
import api.MailApi

class EmailLoader(private val address:String,private val viewModel: BaseVM,private val value: String,
) {
    suspend operator fun CoroutineScope.invoke() {
        // The toast is shown only when the address matches neither format
        var showToast = true
        // The new format is checked first, so an address matching both formats takes the
        // new-format request.
        val list: List<EmailVO>? = if (InputTypeChecker.isFirstType(address)) {
            val bean = NetworkCalls.awaitData(NetworkCalls.launchRequest(viewModel) {
                RetrofitClients.getGsonService(MailApi::class.java).getEmailList(value)
            })
            showToast = false
            // A null result from either request leaves the list null, so null text is posted
            // below.
            bean?.let {
                NetworkCalls.mailListOf(it)
            }
        } else if (InputTypeChecker.isLastType(address)) {
            val emails = NetworkCalls.awaitData(NetworkCalls.launchRequest(viewModel) {
                RetrofitClients.getGsonService(MailApi::class.java)
                    .getInbox(value)
            })
            showToast = false
            emails
        } else {
            null
        }
        if (showToast) {
            NetworkCalls.showToast(
                MyApp.getAppContext()?.getString(ResourceIds.StringResources.unsupportedAddress) ?: ""
            )
        }
        // Only whether the list is null matters here; its contents are not used.
        if (list!=null) {
            viewModel.text.postValue(value)
        }else{
            viewModel.text.postValue(null)
        }
    }
}
