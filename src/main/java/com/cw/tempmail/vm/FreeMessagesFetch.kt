package com.cw.tempmail.vm

import app.core.RetrofitClients
import com.cw.tempmail.bean.BaseBean2
import com.cw.tempmail.bean.FreeMessageVO
import api.MailApi

class FreeMessagesFetch(private val countries:String,
                        private val number:String){
    /**
     * Goes through the free service client, not getGsonService; countries and number are sent unchanged.
     */
    suspend operator fun invoke(): BaseBean2<List<FreeMessageVO>> {
        val service = RetrofitClients.getLubanService(MailApi::class.java)
        return service.getFreeMessages(countries,number)
    }
}
