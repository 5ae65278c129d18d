/*
 * Sends the given text through postFeedback, wrapped in an outer FeedbackVO tagged "text" around
 * an inner FeedbackVO holding only the text.
 */
package com.cw.tempmail.vm

import com.cw.tempmail.bean.BaseBean
import com.cw.tempmail.bean.FeedbackVO
import api.MailApi
import app.core.RetrofitClients

class PostFeedbackAction(private val text: String) : suspend () -> BaseBean<Any> {

    override suspend fun invoke(): BaseBean<Any> {
        return RetrofitClients.getGsonService(MailApi::class.java)
            .postFeedback(FeedbackVO("text", FeedbackVO(null, null, text)))
    }
}
