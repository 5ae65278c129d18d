/*
 * Fetches the current address from the mail API; the result may be null.
 */
package com.cw.tempmail.vm

import app.core.RetrofitClients
import api.MailApi

class CurrentAddressFetch(){
    suspend operator fun invoke(): String? {
        return RetrofitClients.getGsonService(MailApi::class.java).getCurrentAddress()
    }
}
