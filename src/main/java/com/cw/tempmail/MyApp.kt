/*
 * Keeps the Application in a static field during onCreate so code without a Context can reach one;
 * it returns null before that.
 */
package com.cw.tempmail

import android.app.Application
import android.content.Context

class MyApp : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
    }

    companion object {
        private var context: Context? = null

        @JvmStatic
        fun getAppContext(): Context? = context
    }
}
