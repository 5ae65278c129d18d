/*
 * Fetches the app configuration with a single suspend call to the Gson-backed MailApi service and
 * returns the wrapped result unchanged.
 */
package com.cw.tempmail.vm

import com.cw.tempmail.bean.BaseBean
import com.cw.tempmail.bean.ConfigVO
import api.MailApi
import app.core.RetrofitClients

class FetchConfigAction : suspend () -> BaseBean<ConfigVO> {

    override suspend fun invoke(): BaseBean<ConfigVO> {
        return RetrofitClients.getGsonService(MailApi::class.java).getConfig()
    }
}
