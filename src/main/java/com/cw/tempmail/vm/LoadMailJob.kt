package com.cw.tempmail.vm

import com.cw.tempmail.MyApp
import com.cw.tempmail.ResourceIds
import com.cw.tempmail.bean.BaseBean
import com.cw.tempmail.bean.EmailVO
import com.google.gson.internal.LinkedTreeMap
import kotlinx.coroutines.CoroutineScope
import api.MailApi
import app.core.InputTypeChecker
import app.core.NetworkCalls
import app.core.RetrofitClients

/**
 * Loads the mailbox for email, picks one message and posts its full content to vm.email. Types
 * matching neither source get a toast instead.
 */
class LoadMailJob(
    private val type: String,
    private val vm: BaseVM,
    private val email: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Stays true only when the type matches neither mailbox source
        var showToast2 = true
        val mailList = if (InputTypeChecker.isFirstType(type)) {
            val listRequest = NetworkCalls.launchRequest(vm) {
                RetrofitClients.getGsonService(MailApi::class.java)
                    .getEmailList(email)
            }

            val data = NetworkCalls.awaitData<BaseBean<List<EmailVO>>>(listRequest)
            // Cleared once the request has been awaited, even when data is null, so a failed fetch
            // ends quietly without the toast.
            showToast2 = false
            if (data == null) null else NetworkCalls.mailListOf(data)
        } else {
            if (!InputTypeChecker.isLastType(type)) null else NetworkCalls.launchRequest(vm) {
                RetrofitClients.getGsonService(MailApi::class.java)
                    .getInbox(email)
            }.let {
                NetworkCalls.awaitData<List<EmailVO>>(it)
            }.also {
                // Runs whatever awaitData returned, as on the other branch.
                showToast2 = false
            }
        }

        if (showToast2) {
            // With no app context the toast text is empty but the toast is still shown.
            val string = MyApp.getAppContext()?.getString(ResourceIds.StringResources.unsupportedMailType) ?: ""
            NetworkCalls.showToast(string)
        } else {
            // A null or empty list ends the job with nothing posted.
            if (mailList.isNullOrEmpty()) return

            // The first type takes the list's first entry, the last type its last.
            val targetMail = when {
                InputTypeChecker.isFirstType(type) -> mailList.first()
                !InputTypeChecker.isLastType(type) -> null
                else -> mailList.last()
            } ?: return

            val data2 = if (InputTypeChecker.isFirstType(type)) {
                val detailRequest = NetworkCalls.launchRequest(vm) {
                    RetrofitClients.getGsonService(MailApi::class.java)
                        .getMailDetail(targetMail.mailId, email)
                }

                NetworkCalls.awaitData<HashMap<String, Any>>(detailRequest)
            } else if (!InputTypeChecker.isLastType(type)) {
                null
            } else {
                val contentRequest = NetworkCalls.launchRequest(vm) {
                    RetrofitClients.getGsonService(MailApi::class.java)
                        .getMailContent(email, targetMail.id ?: "")
                }

                NetworkCalls.awaitData<HashMap<String, Any>>(contentRequest)
            }

            if (data2 == null) return

            // A non-String "text" or "html" on the last-type path throws here; the error is logged
            // and nothing is posted.
            try {
                // Only the last type nests text and html under "body"; Gson decodes nested objects
                // as LinkedTreeMap.
                val body = data2["body"] as? LinkedTreeMap<String, Any>

                val text = when {
                    InputTypeChecker.isFirstType(type) -> data2["text"] ?: ""
                    InputTypeChecker.isLastType(type) -> body?.get("text") as String? ?: ""
                    else -> ""
                }
                val html = when {
                    InputTypeChecker.isFirstType(type) -> data2["html"] ?: ""
                    InputTypeChecker.isLastType(type) -> body?.get("html") as String? ?: ""
                    else -> ""
                }
                val subject = data2["subject"] as? String
                val from = data2["from"] as? String
                val attachments = data2["attachments"] as? List<Any>

                // from fills two fields, and the timestamp is the local load time.
                vm.email.postValue(
                    EmailVO(
                        targetMail.id,
                        html.toString(),
                        from,
                        subject,
                        text.toString(),
                        System.currentTimeMillis(),
                        attachments,
                        false,
                        from,
                        targetMail.mailId
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
