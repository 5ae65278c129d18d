package com.cw.tempmail.vm

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cw.tempmail.MyApp
import com.cw.tempmail.bean.AttachVO
import com.cw.tempmail.bean.SendResultVO
import com.cw.tempmail.bean.UploadResultVO
import g0.LaunchScope
import n.MailApi
import okhttp3.MultipartBody
import org.jsoup.Jsoup
import r.UriRequestBody
import app.core.DeviceUtils
import app.core.NetworkCalls
import app.core.RetrofitClients

open class BaseVM : ViewModel() {

    /**
     * 上传附件的下载地址
     */
    val uploadResult = MutableLiveData<UploadResultVO?>()

    /**
     * 发邮箱结果
     */
    val sendResult = MutableLiveData<SendResultVO?>()

    /**
     * Uploads one file with its expiry and reports the outcome only through vm.uploadResult.
     */
    class UploadFile(
        private val vm: BaseVM,
        private val email: String,
        private val body: UriRequestBody,
        private val expire: String,
        private val note: String,
    ) {
        suspend operator fun invoke(scope: LaunchScope) {
            val filePart = MultipartBody.Part.createFormData(
                "file", body.fileName, body
            )
            val expirePart = MultipartBody.Part.createFormData(
                "expire", expire
            )
            val html = NetworkCalls.awaitData(
                NetworkCalls.launchRequest(vm) {
                    // The string service returns the raw HTML page, which is then scraped for the
                    // link, not parsed as a data object.
                    RetrofitClients.createStringService(MailApi::class.java)
                        .uploadFile(filePart, expirePart)
                }
            )
            // Every failure path posts null, whether the body is empty, the link is missing or
            // parsing throws. Observers cannot tell these cases apart.
            if (!TextUtils.isEmpty(html)) {
                try {
                    // An empty base URI leaves the href exactly as the page wrote it, so a
                    // relative link is posted as relative.
                    val document = Jsoup.parse(html!!, "")
                    // the download link is the first <a> inside the first <small> of the response page
                    val small = document.getElementsByTag("small").getOrNull(0)
                    val a = small?.getElementsByTag("a")?.getOrNull(0)
                    val url = a?.attr("href")
                    if (!TextUtils.isEmpty(url)) {
                        // postValue is used because this runs off the main thread. uploadTime is
                        // the moment the link was found, not when the upload started.
                        vm.uploadResult.postValue(
                            UploadResultVO(
                                email = email,
                                fileName = body.fileName ?: "",
                                fileSize = DeviceUtils.formatFileSize(body.contentLength()),
                                expire = expire,
                                note = note,
                                uploadTime = System.currentTimeMillis(),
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

    class SendEmail(
        private val vm: BaseVM,
        private val email: String,
        private val to: String,
        private val subject: String,
        private val text: String,
        private val attachments: ArrayList<AttachVO>,
    ) {
        suspend operator fun invoke(scope: LaunchScope) {
            val fileList = mutableListOf<MultipartBody.Part>()
            // Each attachment becomes its own part, all named "file". With no attachments, only
            // the text fields are sent.
            for (attach in attachments) {
                val context: Context = MyApp.get()!!
                val contentResolver = context.contentResolver
                val uri = attach.uri
                val body = UriRequestBody(contentResolver, uri)
                fileList.add(
                    MultipartBody.Part.createFormData(
                        "file", body.fileName, body
                    )
                )
            }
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
            // Declares the body as HTML to match the document wrapper built below.
            fileList.add(
                MultipartBody.Part.createFormData(
                    "content_type", "text/html"
                )
            )
            fileList.add(
                MultipartBody.Part.createFormData(
                    "text", "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, shrink-to-fit=no\"></head><body>${text}</body></html>"
                )
            )
            // Converted to an array so it can be spread into the vararg sendMail call.
            val parts = fileList.toTypedArray()
            val result = NetworkCalls.awaitData(
                NetworkCalls.launchRequest(vm) {
                    RetrofitClients.createService(MailApi::class.java)
                        .sendMail(*parts)
                }
            )
            vm.sendResult.postValue(result)
        }
    }
}
