package com.cw.tempmail.vm

import com.cw.tempmail.bean.BaseBean
import com.cw.tempmail.bean.ConfigVO
import n.MailApi
import app.core.RetrofitClients

class FetchConfigAction : suspend () -> BaseBean<ConfigVO> {

    override suspend fun invoke(): BaseBean<ConfigVO> {
        // Errors from the request reach the caller unhandled.
        return RetrofitClients.gsonService(MailApi::class.java).getConfig()
    }
}
