package com.cw.tempmail.vm

import app.core.RetrofitClients
import com.cw.tempmail.bean.BaseBean2
import com.cw.tempmail.bean.FreeMessageVO
import api.MailApi

class FreeMessagesFetch(private val email:String,
                        private val token:String){
    /**
     * Goes through the free service client, not getGsonService; email and token are sent unchanged.
     */
    suspend operator fun invoke(): BaseBean2<List<FreeMessageVO>> {
        val service = RetrofitClients.getLubanService(MailApi::class.java)
        return service.getFreeMessages(email,token)
    }
}
