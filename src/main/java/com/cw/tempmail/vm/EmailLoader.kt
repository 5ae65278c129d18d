/*
 * Looks up a mailbox for the given address and reports the outcome through the view model's text.
 * The domain picks one mail API request, and its result is awaited. Text receives the address if a
 * list came back and null otherwise, and unmatched domains also get a toast.
 */
package com.cw.tempmail.vm

import app.core.InputTypeChecker
import app.core.NetworkCalls
import app.core.RetrofitClients
import com.cw.tempmail.MyApp
import com.cw.tempmail.ResourceIds
import com.cw.tempmail.bean.EmailVO
import kotlinx.coroutines.CoroutineScope
import api.MailApi

class EmailLoader(private val domain:String,private val viewModel: BaseVM,private val value: String,
) {
    suspend operator fun CoroutineScope.invoke() {
        // The toast is shown only when the domain matches neither mailbox source
        var showToast = true
        // tempmail.plus is checked first, so a domain matching both sources takes its request.
        val list: List<EmailVO>? = if (InputTypeChecker.isTempmailPlusDomain(domain)) {
            val bean = NetworkCalls.awaitData(NetworkCalls.launchRequest(viewModel) {
                RetrofitClients.getGsonService(MailApi::class.java).getEmailList(value)
            })
            // Cleared once the awaited call returns, even if its result is null.
            showToast = false
            bean?.let {
                NetworkCalls.mailListOf(it)
            }
        } else if (InputTypeChecker.isMailCxDomain(domain)) {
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
        // A found but empty list still counts as success, since only a null list posts null.
        if (list!=null) {
            viewModel.text.postValue(value)
        }else{
            viewModel.text.postValue(null)
        }
    }
}
