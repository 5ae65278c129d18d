/*
 * A view model whose public methods each launch a coroutine on viewModelScope with Dispatchers.IO,
 * run one request through NetworkCalls.launchRequest with this view model, and usually post the
 * outcome into one of its MutableLiveData fields with postValue, so observers receive it on the
 * main thread. Every request goes through a private one-line helper that builds a request object
 * and invokes it. The mail-loading, sending and upload helpers hand this view model to their
 * request class, which posts into its fields directly. The nested UploadFile and SendEmail classes
 * build multipart forms: UploadFile scrapes a link out of an HTML reply and SendEmail posts the
 * converted reply. fetchOtherDomain and initOnce also read or write process-wide AppState.
 */
package com.cw.tempmail.vm

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cw.tempmail.MyApp
import com.cw.tempmail.bean.AttachVO
import com.cw.tempmail.bean.ConfigVO
import com.cw.tempmail.bean.CountryVO
import com.cw.tempmail.bean.EmailVO
import com.cw.tempmail.bean.FreeMessageVO
import com.cw.tempmail.bean.FreeNumberVO
import com.cw.tempmail.bean.SendResultVO
import com.cw.tempmail.bean.UploadResultVO
import api.MailApi
import okhttp3.MultipartBody
import org.jsoup.Jsoup
import app.core.AppState
import app.core.DeviceUtils
import app.core.InputTypeChecker
import app.core.NetworkCalls
import app.core.NetworkCalls.awaitBean
import app.core.NetworkCalls.awaitBean2
import app.core.NetworkCalls.awaitData
import app.core.NetworkCalls.dataOrNull
import app.core.NetworkCalls.launchRequest
import app.core.NetworkCalls.msgOrNull
import app.core.RetrofitClients
import app.core.UriRequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Open, so subclasses inherit these fields and loaders. The nested request classes receive an
 * instance as vm and write to its LiveData themselves.
 */
open class BaseVM : ViewModel() {

    val config = MutableLiveData<ConfigVO>()
    val email = MutableLiveData<EmailVO>()
    val text = MutableLiveData<String>()
    val countries = MutableLiveData<List<CountryVO>>()

    val freeNumbers = MutableLiveData<List<FreeNumberVO>>()
    val freeMessages = MutableLiveData<List<FreeMessageVO>>()

    /**
     * Receives the reply of sendText. Typed Any so that whatever dataOrNull yields can be posted
     * unchanged.
     */
    val result = MutableLiveData<Any>()

    /**
     * 上传附件的下载地址
     */
    val uploadResult = MutableLiveData<UploadResultVO?>()

    /**
     * 发邮箱结果
     */
    val sendResult = MutableLiveData<SendResultVO?>()

    fun loadConfig() {

        viewModelScope.launch(Dispatchers.IO) {

            // awaitBean suspends until the launched request finishes. Whatever dataOrNull returns,
            // null included, goes straight to config, so observers must accept null.
            val baseBean = awaitBean(launchRequest(this@BaseVM) { configRequest() })

            config.postValue(baseBean.dataOrNull())

        }

    }

    fun changeEmail(mail: String, domain: String) {

        viewModelScope.launch(Dispatchers.IO) {

            // The arguments are reordered here: loadMail takes domain first, then mail.
            loadMail(domain, mail)

        }

    }


    fun sendText(text: String) {

        viewModelScope.launch(Dispatchers.IO) {

            val baseBean = awaitBean(launchRequest(this@BaseVM) { sendTextRequest(text) })

            result.postValue(baseBean.dataOrNull())

        }

    }

    fun reportText(text: String) {

        viewModelScope.launch(Dispatchers.IO) {

            // The result is fetched and discarded; nothing is posted for this call.
            awaitBean(launchRequest(this@BaseVM) { reportTextRequest(text) }).dataOrNull()

        }

    }


    /**
     * A null reply becomes an empty list, and offline entries are dropped. If nothing is left, a
     * single fallback entry is posted instead, so this call never posts an empty list.
     */
    fun loadCountries(language: String) {

        viewModelScope.launch(Dispatchers.IO) {

            (awaitBean2(launchRequest(this@BaseVM) { countriesRequest(language) }).msgOrNull() ?: listOf()).filter { it.online }.let {

                // Fall back to Britain when no online country is available
                countries.postValue(it.ifEmpty { arrayListOf(CountryVO(44, "Britain", true, "united_kingdom")) })

            }

        }

    }

    fun loadFreeMessages(countries: String, number: String) {

        viewModelScope.launch(Dispatchers.IO) {

            // msgOrNull is posted as-is, so a failed request posts null to freeMessages.
            awaitBean2(launchRequest(this@BaseVM) { freeMessagesRequest(countries, number) }).msgOrNull()
                .let {

                    freeMessages.postValue(it)

                }

        }

    }

    fun loadFreeNumbers(countries: String) {

        viewModelScope.launch(Dispatchers.IO) {

            // onEach mutates the fetched objects in place, tagging each number with the countries
            // value it was requested for, before archived entries are filtered out. If msgOrNull
            // is null, the ?. chain yields null and null is posted.
            awaitBean2(launchRequest(this@BaseVM) { freeNumbersRequest(countries) }).msgOrNull()?.onEach {

                it.countries = countries

            }?.filter { !it.is_archive() }.let {


                freeNumbers.postValue(it)

            }

        }

    }


    fun saveEmail(mail: String, domain: String) {

        viewModelScope.launch(Dispatchers.IO) {

            // Unlike changeEmail, this goes through minimalLoadMail, which invokes an EmailLoader
            // instead of a LoadMailJob.
            minimalLoadMail(domain, mail)

        }

    }

    fun fetchOtherDomain(listener: ((domain: String?) -> Unit)? = null) {

        // Returns before any request when AppState.historyList is null or empty, so listener is
        // never invoked in that case.
        if (AppState.historyList.isNullOrEmpty()) return

        viewModelScope.launch(Dispatchers.IO) {


            awaitData(launchRequest(this@BaseVM) { otherDomainRequest() }).let {

                // Only a non-null reply is written under AppState.COOKIE_KEY; null skips the write
                // and keeps whatever was stored.
                if (it != null) {

                    InputTypeChecker.putString(AppState.COOKIE_KEY, it)

                }


                // The listener is called one second after the reply, on the main thread, with the
                // fetched value, which may be null.
                delay(1000)

                withContext(Dispatchers.Main) {

                    listener?.invoke(it)

                }

            }


        }

    }






    /**
     * Fire-and-forget: the reply is awaited and dropped.
     */
    fun deleteMail(text: String) {

        viewModelScope.launch(Dispatchers.IO) {

            awaitBean(launchRequest(this@BaseVM) { deleteMailRequest(text) }).dataOrNull()

        }

    }


    fun initOnce(text: String) {

        // Only the first call per process sends the request
        if (AppState.readyFlag) {

            return

        }

        // The flag is set synchronously before the coroutine starts. A repeat call made while the
        // first request is still running also returns, and a failed request is not retried in this
        // process.
        AppState.readyFlag = true

        viewModelScope.launch(Dispatchers.IO) {

            awaitBean(launchRequest(this@BaseVM) { initOnceRequest(text) }).dataOrNull()

        }

    }


    fun deleteAccount(text: String) {

        viewModelScope.launch(Dispatchers.IO) {

            awaitBean(launchRequest(this@BaseVM) { deleteAccountRequest(text) }).dataOrNull()

        }

    }

    fun deleteAttachment(text: String) {

        viewModelScope.launch(Dispatchers.IO) {

            awaitBean(launchRequest(this@BaseVM) { deleteAttachmentRequest(text) }).dataOrNull()

        }

    }


    /**
     * attaches must hold readable content URIs; SendEmail opens each one through the app
     * ContentResolver.
     */
    fun sendEmail(
        email: String,
        to: String,
        subject: String,
        text: String,
        attaches: ArrayList<AttachVO>
    ) {

        viewModelScope.launch(Dispatchers.IO) {

            sendEmailInternal(attaches, email, to, subject, text)

        }

    }


    /**
     * fileId ends up as the id of the posted UploadResultVO, and expireDisplay as its
     * expireDisplay.
     */
    fun uploadFile(requestBody: UriRequestBody, expire: String, expireDisplay: String, fileId: String) {

        viewModelScope.launch(Dispatchers.IO) {

            uploadFileInternal(requestBody, expire, fileId, expireDisplay)

        }

    }

    // The requests behind the calls above, one class each in this package.
    private suspend fun configRequest() = FetchConfigAction()()

    private suspend fun countriesRequest(language: String) = FetchCountryListAction(language)()

    private suspend fun freeNumbersRequest(countries: String) = FreeNumbersFetch(countries)()

    private suspend fun freeMessagesRequest(countries: String, number: String) = FreeMessagesFetch(countries, number)()

    private suspend fun otherDomainRequest() = CurrentAddressFetch()()

    private suspend fun sendTextRequest(text: String) = SubmitFeedbackAction(text)()

    private suspend fun reportTextRequest(text: String) = FeedbackReport(text)()

    private suspend fun deleteMailRequest(text: String) = PostFeedbackAction(text)()

    private suspend fun initOnceRequest(text: String) = FeedbackPost(text)()

    private suspend fun deleteAccountRequest(text: String) = FeedbackContact(text)()

    private suspend fun deleteAttachmentRequest(text: String) = FeedbackReview(text)()

    /**
     * The current coroutine scope is passed through to LoadMailJob's invoke.
     */
    private suspend fun CoroutineScope.loadMail(domain: String, mail: String) = LoadMailJob(domain, this@BaseVM, mail)(this)

    /**
     * EmailLoader is invoked with no arguments, unlike the other request classes, which take the
     * scope.
     */
    private suspend fun CoroutineScope.minimalLoadMail(domain: String, mail: String) =
        with(EmailLoader(domain, this@BaseVM, mail)) { invoke() }

    private suspend fun CoroutineScope.sendEmailInternal(
        attaches: ArrayList<AttachVO>, email: String, to: String, subject: String, text: String
    ) = SendEmail(this@BaseVM, email, to, subject, text, attaches)(this)

    private suspend fun CoroutineScope.uploadFileInternal(
        body: UriRequestBody, expire: String, fileId: String, expireDisplay: String
    ) = UploadFile(this@BaseVM, fileId, body, expire, expireDisplay)(this)

    /**
     * email carries the file id passed by uploadFile, and note carries expireDisplay; both only
     * flow into the posted UploadResultVO.
     */
    class UploadFile(
        private val vm: BaseVM,
        private val email: String,
        private val body: UriRequestBody,
        private val expire: String,
        private val note: String,
    ) {
        suspend operator fun invoke(scope: CoroutineScope) {
            // Two parts are sent: the body under "file" with its own fileName, and expire as a
            // plain form field.
            val filePart = MultipartBody.Part.createFormData(
                "file", body.fileName, body
            )
            val expirePart = MultipartBody.Part.createFormData(
                "expire", expire
            )
            // The scalars service returns the reply as a String of HTML, which Jsoup parses below.
            val html = NetworkCalls.awaitData(
                NetworkCalls.launchRequest(vm) {
                    RetrofitClients.getScalarsService(MailApi::class.java)
                        .uploadFile(filePart, expirePart)
                }
            )
            // Every path posts exactly one value. A link posts a result, while an empty reply, a
            // page without the link, or a parse exception each post null.
            if (!TextUtils.isEmpty(html)) {
                try {
                    // html!! cannot fail here because of the isEmpty check. With an empty base
                    // URI, attr returns the href exactly as written in the page.
                    val document = Jsoup.parse(html!!, "")
                    // the download link is the first <a> inside the first <small> of the response page
                    val small = document.getElementsByTag("small").getOrNull(0)
                    val a = small?.getElementsByTag("a")?.getOrNull(0)
                    // If the page has no small element or no anchor inside it, url is null.
                    // TextUtils.isEmpty(null) is true, so the else branch posts null.
                    val url = a?.attr("href")
                    if (!TextUtils.isEmpty(url)) {
                        // postValue is used because this runs off the main thread. time is
                        // the moment the link was found, not when the upload started.
                        vm.uploadResult.postValue(
                            UploadResultVO(
                                id = email,
                                name = body.fileName ?: "",
                                size = DeviceUtils.formatFileSize(body.contentLength()),
                                expire = expire,
                                expireDisplay = note,
                                time = System.currentTimeMillis(),
                                url = url!!,
                                false
                            )
                        )
                    } else {
                        vm.uploadResult.postValue(null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    vm.uploadResult.postValue(null)
                }
            } else {
                vm.uploadResult.postValue(null)
            }
        }
    }

    /**
     * The constructor order differs from sendEmail's parameters; sendEmailInternal maps them by
     * name.
     */
    class SendEmail(
        private val vm: BaseVM,
        private val email: String,
        private val to: String,
        private val subject: String,
        private val text: String,
        private val attachments: ArrayList<AttachVO>,
    ) {
        suspend operator fun invoke(scope: CoroutineScope) {
            val fileList = mutableListOf<MultipartBody.Part>()
            // Each attachment becomes one "file" part streamed from its URI. An empty list sends
            // only the text fields. MyApp.getAppContext()!! throws if no context is available.
            for (attach in attachments) {
                val context: Context = MyApp.getAppContext()!!
                val contentResolver = context.contentResolver
                val uri = attach.uri
                val body = UriRequestBody(contentResolver, uri)
                fileList.add(
                    MultipartBody.Part.createFormData(
                        "file", body.fileName, body
                    )
                )
            }
            // The text fields follow the files in fixed order: email, to, subject, content_type
            // fixed to text/html, then text.
            fileList.add(
                MultipartBody.Part.createFormData(
                    "email", email
                )
            )
            fileList.add(
                MultipartBody.Part.createFormData(
                    "to", to
                )
            )
            fileList.add(
                MultipartBody.Part.createFormData(
                    "subject", subject
                )
            )
            fileList.add(
                MultipartBody.Part.createFormData(
                    "content_type", "text/html"
                )
            )
            // text is inserted as-is into the body of a minimal HTML page with a viewport meta
            // tag, so any markup in it is sent as HTML.
            fileList.add(
                MultipartBody.Part.createFormData(
                    "text", "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, shrink-to-fit=no\"></head><body>${text}</body></html>"
                )
            )
            // The parts are spread into the vararg sendMail call. The Gson service converts the
            // reply into an object before it is posted.
            val parts = fileList.toTypedArray()
            val result = NetworkCalls.awaitData(
                NetworkCalls.launchRequest(vm) {
                    RetrofitClients.getGsonService(MailApi::class.java)
                        .sendMail(*parts)
                }
            )
            // The converted reply is posted even when it is null, so observers see a null
            // sendResult when the request yields no data.
            vm.sendResult.postValue(result)
        }
    }
}
