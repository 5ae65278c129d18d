package com.cw.tempmail.vm

import com.cw.tempmail.bean.BaseBean2
import com.cw.tempmail.bean.CountryVO
import api.MailApi
import app.core.RetrofitClients

class FetchCountryListAction(private val language: String) : suspend () -> BaseBean2<List<CountryVO>> {

    override suspend fun invoke(): BaseBean2<List<CountryVO>> {
        // Uses getLubanService, not getGsonService, and returns BaseBean2 rather than BaseBean.
        return RetrofitClients.getLubanService(MailApi::class.java).getCountryList(language)
    }
}
