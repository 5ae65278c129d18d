package com.cw.tempmail.vm

import app.core.RetrofitClients
import com.cw.tempmail.bean.BaseBean
import com.cw.tempmail.bean.FeedbackVO
import api.MailApi

class FeedbackPost(private val text:String){
    suspend operator fun invoke(): BaseBean<Any> {
        val text1 = "text"
        // FeedbackVO nests in itself: the outer sets msgtype, the inner carries the content.
        val feedbackVO = FeedbackVO(msgtype = text1, text = FeedbackVO(content = text))
        return RetrofitClients.getGsonService(MailApi::class.java).postFeedback(feedbackVO)
    }
}
