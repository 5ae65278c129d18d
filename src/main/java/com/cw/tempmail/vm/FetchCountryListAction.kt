package com.cw.tempmail.vm

import com.cw.tempmail.bean.BaseBean2
import com.cw.tempmail.bean.CountryVO
import n.MailApi
import app.core.RetrofitClients

class FetchCountryListAction(private val code: String) : suspend () -> BaseBean2<List<CountryVO>> {

    override suspend fun invoke(): BaseBean2<List<CountryVO>> {
        // Uses lubanService, not gsonService, and returns BaseBean2 rather than BaseBean.
        return RetrofitClients.lubanService(MailApi::class.java).getCountryList(code)
    }
}
