/*
 * Looks up which of two mailbox backends serves the domain, fetches its message list, picks one
 * message, fetches that message's detail map and posts an EmailVO built from it to vm.email. Each
 * stage checks the domain again in the same order (tempmail.plus first, then api.mail.cx), so a
 * change to one branch must be matched in every later one. The local showToast flag links the list
 * stage to the final branch. Only a domain that matches neither source ends in the toast.
 */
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
 * Loads the mailbox for email, picks one message and posts its full content to vm.email. Domains
 * matching neither source get a toast instead.
 */
class LoadMailJob(
    private val domain: String,
    private val vm: BaseVM,
    private val email: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Stays true only when the domain matches neither mailbox source
        var showToast = true
        // The tempmail.plus list comes wrapped in BaseBean and is unwrapped by mailListOf, while
        // api.mail.cx returns a bare list.
        val mailList = if (InputTypeChecker.isTempmailPlusDomain(domain)) {
            val listRequest = NetworkCalls.launchRequest(vm) {
                RetrofitClients.getGsonService(MailApi::class.java)
                    .getEmailList(email)
            }

            val data = NetworkCalls.awaitData<BaseBean<List<EmailVO>>>(listRequest)
            // This is cleared before the null check, so a failed list request ends with no post
            // and no toast.
            showToast = false
            if (data == null) null else NetworkCalls.mailListOf(data)
        } else {
            // The also block is attached only to the api.mail.cx request, so an unmatched domain
            // yields null with showToast still true. A null result from the request still clears
            // the flag.
            if (!InputTypeChecker.isMailCxDomain(domain)) null else NetworkCalls.launchRequest(vm) {
                RetrofitClients.getGsonService(MailApi::class.java)
                    .getInbox(email)
            }.let {
                NetworkCalls.awaitData<List<EmailVO>>(it)
            }.also {
                showToast = false
            }
        }

        if (showToast) {
            // If there is no app context, an empty message is shown.
            NetworkCalls.showToast(MyApp.getAppContext()?.getString(ResourceIds.StringResources.unsupportedMailType) ?: "")
        } else {
            // An empty inbox ends the job quietly, with no toast and nothing posted.
            if (mailList.isNullOrEmpty()) return

            // tempmail.plus takes the list's first entry, api.mail.cx its last.
            val targetMail = when {
                InputTypeChecker.isTempmailPlusDomain(domain) -> mailList.first()
                !InputTypeChecker.isMailCxDomain(domain) -> null
                else -> mailList.last()
            } ?: return

            // tempmail.plus looks up the detail by mailId, and api.mail.cx by id. A null id is
            // sent as an empty string.
            val detail = if (InputTypeChecker.isTempmailPlusDomain(domain)) {
                val detailRequest = NetworkCalls.launchRequest(vm) {
                    RetrofitClients.getGsonService(MailApi::class.java)
                        .getMailDetail(targetMail.mailId, email)
                }

                NetworkCalls.awaitData<HashMap<String, Any>>(detailRequest)
            } else if (!InputTypeChecker.isMailCxDomain(domain)) {
                null
            } else {
                val contentRequest = NetworkCalls.launchRequest(vm) {
                    RetrofitClients.getGsonService(MailApi::class.java)
                        .getMailContent(email, targetMail.id ?: "")
                }

                NetworkCalls.awaitData<HashMap<String, Any>>(contentRequest)
            }

            // A failed detail request posts nothing.
            if (detail == null) return

            // A non-String "text" or "html" on the api.mail.cx path throws here; the error is logged
            // and nothing is posted.
            try {
                // Only api.mail.cx nests text and html under "body"; Gson decodes nested objects
                // as LinkedTreeMap.
                val body = detail["body"] as? LinkedTreeMap<String, Any>

                val text = when {
                    // On this path the value is not cast, so any type is accepted and is turned
                    // into a string by toString() when posted.
                    InputTypeChecker.isTempmailPlusDomain(domain) -> detail["text"] ?: ""
                    InputTypeChecker.isMailCxDomain(domain) -> body?.get("text") as String? ?: ""
                    else -> ""
                }
                val html = when {
                    InputTypeChecker.isTempmailPlusDomain(domain) -> detail["html"] ?: ""
                    InputTypeChecker.isMailCxDomain(domain) -> body?.get("html") as String? ?: ""
                    else -> ""
                }
                // These as? casts give null for a missing or non-String value instead of throwing.
                val subject = detail["subject"] as? String
                val from = detail["from"] as? String
                val attachments = detail["attachments"] as? List<Any>

                // from fills two constructor slots. The timestamp is the device time at posting,
                // not a value from the detail map.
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
