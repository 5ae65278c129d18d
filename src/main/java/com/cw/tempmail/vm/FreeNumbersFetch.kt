package com.cw.tempmail.vm

import app.core.RetrofitClients
import com.cw.tempmail.bean.BaseBean2
import com.cw.tempmail.bean.FreeNumberVO
import api.MailApi

class FreeNumbersFetch(private val countries:String){
    suspend operator fun invoke(): BaseBean2<List<FreeNumberVO>> {
        // Free service client again; only the countries are sent, with no number.
        val service = RetrofitClients.getLubanService(MailApi::class.java)
        return service.getFreeNumbers(countries)
    }
}
