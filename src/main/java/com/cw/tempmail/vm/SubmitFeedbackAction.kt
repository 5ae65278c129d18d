/*
 * Sends the given text through the submitFeedback endpoint, using the same nested FeedbackVO
 * payload as PostFeedbackAction, tagged "text" around the inner text object.
 */
package com.cw.tempmail.vm

import com.cw.tempmail.bean.BaseBean
import com.cw.tempmail.bean.FeedbackVO
import api.MailApi
import app.core.RetrofitClients

class SubmitFeedbackAction(private val text: String) : suspend () -> BaseBean<Any> {

    override suspend fun invoke(): BaseBean<Any> {
        return RetrofitClients.getGsonService(MailApi::class.java).submitFeedback(
            FeedbackVO("text", FeedbackVO(null, null, text))
        )
    }
}
