/*
 * Sends the text to the mail API's contact feedback request and returns the response.
 */
package com.cw.tempmail.vm

import app.core.RetrofitClients
import com.cw.tempmail.bean.BaseBean
import com.cw.tempmail.bean.FeedbackVO
import api.MailApi

class FeedbackContact(private val text:String){
    suspend operator fun invoke(): BaseBean<Any> {
        // The text goes into the content of a nested FeedbackVO.
        val feedbackVO = FeedbackVO(msgtype = "text", text = FeedbackVO(content = text))

        return RetrofitClients.getGsonService(MailApi::class.java).contactFeedback(feedbackVO)
    }
}
