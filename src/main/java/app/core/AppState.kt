/*
 * Holds process-wide flags, stored-preference key names, host names and cached lists that other
 * code reads and writes directly as static fields. Some keys are built from others: the mail keys
 * extend SP_USER_MAIL_PREFIX, and DEFAULT_SUFFIX puts "@" before DEFAULT_DOMAIN. The list fields
 * are nullable vars that any caller may replace or set to null, so readers must handle null. The
 * getter-backed properties are worked out again on each read.
 */
package app.core

import android.os.Build
import com.cw.tempmail.bean.CountryVO
import com.cw.tempmail.bean.FreeNumberVO
import com.cw.tempmail.bean.SMSHeader
import com.google.gson.internal.LinkedTreeMap

object AppState {
    @JvmField
    var vipFlag: Boolean = false

    @JvmField
    var proEnabled: Boolean = false

    @JvmField
    var messageCount: Int = 0

    @JvmField
    val USER_TAG: String = "TM_USER"

    @JvmField
    val DEBUG_MODE: Boolean = false

    @JvmField
    var debugFlag: Boolean = false

    @JvmField
    var purchaseFlowIdle: Boolean = true

    @JvmField
    var readyFlag: Boolean = false

    @JvmField
    val DEFAULT_DOMAIN: String = "inbox.example"

    @JvmField
    val DEFAULT_SUFFIX: String = "@$DEFAULT_DOMAIN"

    @JvmField
    val SP_USER_MAIL_PREFIX: String = "SP_USER_MAIL_"

    /**
     * Resolves to "SP_USER_MAIL_LIST_", and the next key resolves to "SP_USER_MAIL_DATA_".
     */
    @JvmField
    val SP_MAIL_LIST_KEY: String = "${SP_USER_MAIL_PREFIX}LIST_"

    @JvmField
    val SP_MAIL_DATA_KEY: String = "${SP_USER_MAIL_PREFIX}DATA_"

    @JvmField
    val SP_FILE_DATA_KEY: String = "SP_USER_FILE_DATA_"

    @JvmField
    val MAIL_CX_HOST: String = "api.mail.cx"

    @JvmField
    val TEMPMAIL_PLUS_HOST: String = "tempmail.plus"

    @JvmField
    val LUBAN_SMS_HOST: String = "lubansms.com"

    /**
     * Takes two integers, then an address string. For example, format(12, 3, addr) fills the two
     * path segments with 12 and 3 and the query with addr.
     */
    @JvmField
    val ATTACHMENT_URL_FORMAT: String = "https://tempmail.plus/api/mails/%d/attachments/%d?email=%s"

    /**
     * HeaderInterceptor reads the value stored under this key and sends it as the bearer token to
     * hosts containing api.mail.cx.
     */
    @JvmField
    val COOKIE_KEY: String = "OTHER_DOMAIN_COOKIE"

    @JvmField
    val HIDE_SOFT_KEY: String = "HIDE_SOFT"

    @JvmField
    val INBOX_RED_KEY: String = "INBOX_RED"

    @JvmField
    val MSG_RED_KEY: String = "MSG_RED"

    @JvmField
    val CLOUD_RED_KEY: String = "CLOUD_RED"

    @JvmField
    val HAD_LOGIN_KEY: String = "HAD_LOGIN"

    @JvmField
    val SIGN_IN_KEY: String = "SIGN_IN"

    @JvmField
    val OPEN_AD_KEY: String = "OPEN_AD"

    @JvmField
    val PAY_CODE_KEY: String = "PAY_CODE"

    @JvmField
    val SEND_URL: String = "https://outbox.example/post"

    @JvmField
    val SUPPORT_EMAIL: String = "support@helpdesk.example"

    /**
     * Starts with only DEFAULT_DOMAIN.
     */
    @JvmField
    var domainList: ArrayList<String>? = arrayListOf(DEFAULT_DOMAIN)

    @JvmField
    var emailList: ArrayList<String>? = arrayListOf()

    @JvmField
    var historyList: ArrayList<String>? = arrayListOf()

    @JvmField
    var countryList: ArrayList<CountryVO>? = arrayListOf()

    @JvmField
    var freeNumberList: ArrayList<FreeNumberVO>? = arrayListOf()

    @JvmField
    var rawRecords: List<LinkedTreeMap<String, Any?>>? = arrayListOf()

    @JvmField
    var selectedType: String = ""

    @JvmField
    val TYPE_OPTIONS = arrayListOf("Select Type", "Email", "Phone Number", "Cloud Drive", "Other")

    /**
     * HeaderInterceptor copies each of these headers into requests whose host contains
     * lubansms.com. It starts with one referer header.
     */
    @JvmField
    var smsHeaders: ArrayList<SMSHeader>? = arrayListOf(SMSHeader("referer", "https://lubansms.com/receiveSms"))

    /**
     * Has the form "{model Android release versionName}:email". It falls back to "NONE" when
     * getUser() gives null or the user has no email.
     */
    @JvmStatic
    val clientDescription: String
        get() = "{${Build.MODEL} Android ${Build.VERSION.RELEASE} ${DeviceUtils.getVersionName()}}:${InputTypeChecker.getUser()?.email ?: "NONE"}"

    /**
     * Returns DEBUG_MODE, which is false as written.
     */
    @JvmStatic
    val isReadyConstant: Boolean
            get() = DEBUG_MODE

    // The flag part of the tag is always reported as "true".
    @JvmStatic
    val reportTag: String
            get() = clientDescription + ":true:"

    @JvmStatic
    val isSupported: Boolean
            get() = true

    /**
     * Fixed at 100 on every read.
     */
    @JvmStatic
    val pageSize: Int
        get() = 100
}
