package com.cw.tempmail.vm

import app.core.RetrofitClients
import com.cw.tempmail.bean.BaseBean2
import com.cw.tempmail.bean.FreeNumberVO
import api.MailApi

class FreeNumbersFetch(private val email:String){
    suspend operator fun invoke(): BaseBean2<List<FreeNumberVO>> {
        // Free service client again; only the email is sent, with no token.
        val service = RetrofitClients.getLubanService(MailApi::class.java)
        return service.getFreeNumbers(email)
    }
}
