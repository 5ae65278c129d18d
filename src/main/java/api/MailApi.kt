/*
 * Declares the Retrofit suspend calls the app makes. They cover configuration, the SMS service's
 * countries, numbers and messages, five feedback posts, two temporary-mail services' inboxes and
 * mail bodies, a file upload and sending mail. Each call suspends until its response is parsed
 * into the declared return type. The SMS calls answer in BaseBean2, where msg holds the list.
 * Config, feedback and one mail list answer in BaseBean. The other mail service's calls return
 * bare lists, maps or strings.
 */
package api

import com.cw.tempmail.bean.BaseBean
import com.cw.tempmail.bean.BaseBean2
import com.cw.tempmail.bean.ConfigVO
import com.cw.tempmail.bean.CountryVO
import com.cw.tempmail.bean.EmailVO
import com.cw.tempmail.bean.FeedbackVO
import com.cw.tempmail.bean.FreeMessageVO
import com.cw.tempmail.bean.FreeNumberVO
import com.cw.tempmail.bean.SendResultVO
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The remote services. Relative paths are the SMS service's (the luban client's base URL); the
 * others are absolute.
 */
interface MailApi {

    @GET("https://config.example/api/config")
    suspend fun getConfig(): BaseBean<ConfigVO>

    /**
     * language goes in as a query parameter, and the country list comes back in BaseBean2.msg.
     */
    @GET("freeCountries")
    suspend fun getCountryList(@Query("language") language: String): BaseBean2<List<CountryVO>>

    @GET("freeNumbers")
    suspend fun getFreeNumbers(@Query("countries") countries: String): BaseBean2<List<FreeNumberVO>>

    /**
     * Both the country string and the number are required, and that number's messages come back in
     * msg.
     */
    @GET("freeMessages")
    suspend fun getFreeMessages(
        @Query("countries") countries: String,
        @Query("number") number: String
    ): BaseBean2<List<FreeMessageVO>>

    /**
     * All five feedback calls take the same FeedbackVO body and answer in BaseBean<Any>, so only
     * code and message carry meaning.
     */
    @POST("https://feedback.example/post")
    suspend fun postFeedback(@Body feedback: FeedbackVO): BaseBean<Any>

    @POST("https://feedback.example/report")
    suspend fun reportFeedback(@Body feedback: FeedbackVO): BaseBean<Any>

    @POST("https://feedback.example/review")
    suspend fun reviewFeedback(@Body feedback: FeedbackVO): BaseBean<Any>

    @POST("https://feedback.example/contact")
    suspend fun contactFeedback(@Body feedback: FeedbackVO): BaseBean<Any>

    @POST("https://feedback.example/submit")
    suspend fun submitFeedback(@Body feedback: FeedbackVO): BaseBean<Any>

    /** A new api.mail.cx token, sent back as its bearer token. */
    @POST("https://api.mail.cx/api/v1/auth/authorize_token")
    suspend fun getCurrentAddress(): String?

    @GET("https://tempmail.plus/api/mails")
    suspend fun getEmailList(@Query("email") email: String): BaseBean<List<EmailVO>>

    /**
     * This host answers with a bare list and no BaseBean wrapper, and the address goes into the
     * path.
     */
    @GET("https://api.mail.cx/api/v1/mailbox/{email}")
    suspend fun getInbox(@Path("email") email: String): List<EmailVO>

    /**
     * The mail body comes back as an untyped map, found by the numeric mailId with the address as
     * a query.
     */
    @GET("https://tempmail.plus/api/mails/{mailId}")
    suspend fun getMailDetail(@Path("mailId") mailId: Int, @Query("email") email: String): HashMap<String, Any>

    /**
     * The same untyped map for the other host, with the address and the string id both in the
     * path.
     */
    @GET("https://api.mail.cx/api/v1/mailbox/{email}/{id}")
    suspend fun getMailContent(@Path("email") email: String, @Path("id") id: String): HashMap<String, Any>

    /**
     * Sends two multipart parts, the file and its expiry, and reads the answer as a plain String.
     */
    @Multipart
    @POST("https://upload.example/upload")
    suspend fun uploadFile(@Part filePart: MultipartBody.Part, @Part expirePart: MultipartBody.Part): String

    // AppState.SEND_URL
    @Multipart
    @POST("https://outbox.example/post")
    suspend fun sendMail(@Part vararg parts: MultipartBody.Part): SendResultVO
}
