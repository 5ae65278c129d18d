/*
 * Posts the text to the mail API's general feedback request and returns the response.
 */
package com.cw.tempmail.vm

import app.core.RetrofitClients
import com.cw.tempmail.bean.BaseBean
import com.cw.tempmail.bean.FeedbackVO
import api.MailApi

class FeedbackPost(private val text:String){
    suspend operator fun invoke(): BaseBean<Any> {
        // The text goes into the content of a nested FeedbackVO.
        val feedbackVO = FeedbackVO(msgtype = "text", text = FeedbackVO(content = text))
        return RetrofitClients.getGsonService(MailApi::class.java).postFeedback(feedbackVO)
    }
}
