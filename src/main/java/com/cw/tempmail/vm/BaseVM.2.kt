package com.cw.tempmail.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cw.tempmail.bean.AttachVO
import com.cw.tempmail.bean.ConfigVO
import com.cw.tempmail.bean.CountryVO
import com.cw.tempmail.bean.EmailVO
import com.cw.tempmail.bean.FreeMessageVO
import com.cw.tempmail.bean.FreeNumberVO
import com.cw.tempmail.bean.SendResultVO
import com.cw.tempmail.bean.UploadResultVO
import app.core.AppState
import app.core.InputTypeChecker
import core.awaitBean
import core.awaitBean3
import core.awaitData
import core.data2OrNull
import core.dataOrNull
import core.launchRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import request.UriRequestBody

/**
 * Every loader runs on Dispatchers.IO and publishes with postValue, so observers get values on the
 * main thread. Overlapping calls post in the order they finish.
 */
class BaseVM : ViewModel() {

    val config = MutableLiveData<ConfigVO>()
    val email = MutableLiveData<EmailVO>()
    val text = MutableLiveData<String>()
    val countries = MutableLiveData<List<CountryVO>>()

    val freeNumbers = MutableLiveData<List<FreeNumberVO>>()
    val freeMessages = MutableLiveData<List<FreeMessageVO>>()
    val sendResult = MutableLiveData<SendResultVO>()
    val uploadResult = MutableLiveData<UploadResultVO>()

    val result = MutableLiveData<Any>()


    fun loadConfig() {

        viewModelScope.launch(Dispatchers.IO) {

            val baseBean = awaitBean(launchRequest { configRequest() })

            // Posts null when the response carries no data.
            config.postValue(baseBean.dataOrNull() as ConfigVO?)

        }

    }

    fun changeEmail(mail: String, domain: String) {

        viewModelScope.launch(Dispatchers.IO) {

            // Arguments go in domain, mail order, the reverse of this method's parameters.
            loadMail(domain, mail)

        }

    }


    fun sendText(text: String) {

        viewModelScope.launch(Dispatchers.IO) {

            val baseBean = awaitBean(launchRequest { sendTextRequest(text) })

            result.postValue(baseBean.dataOrNull())

        }

    }

    fun reportText(text: String) {

        viewModelScope.launch(Dispatchers.IO) {

            awaitBean(launchRequest { reportTextRequest(text) }).dataOrNull()

        }

    }


    fun loadCountries(language: String) {

        viewModelScope.launch(Dispatchers.IO) {

            (awaitBean3(launchRequest { countriesRequest(language) }).data2OrNull() as List<CountryVO>? ?: listOf()).filter { it.online }.let {

                // Fall back to Britain when no online country is available
                countries.postValue(it.ifEmpty { arrayListOf(CountryVO(44, "Britain", true, "united_kingdom")) })

            }

        }

    }

    fun loadFreeMessages(countries: String, number: String) {

        viewModelScope.launch(Dispatchers.IO) {

            (awaitBean3(launchRequest { freeMessagesRequest(countries, number) }).data2OrNull() as List<FreeMessageVO>?)
                .let {

                    // Posts null when the response has no list; unlike loadCountries, there is no
                    // fallback.
                    freeMessages.postValue(it)

                }

        }

    }

    fun loadFreeNumbers(countries: String) {

        viewModelScope.launch(Dispatchers.IO) {

            (awaitBean3(launchRequest { freeNumbersRequest(countries) }).data2OrNull() as List<FreeNumberVO>?)?.onEach {

                // Each number is tagged with the requested countries before archived numbers are
                // dropped.
                it.countries = countries

            }?.filter { !it.is_archive() }.let {


                // Null reaches observers when the response has no list.
                freeNumbers.postValue(it)

            }

        }

    }


    fun saveEmail(mail: String, domain: String) {

        viewModelScope.launch(Dispatchers.IO) {

            // Same swapped domain, mail order as in changeEmail.
            minimalLoadMail(domain, mail)

        }

    }

    fun fetchOtherDomain(listener: ((domain: String?) -> Unit)? = null) {

        // Returns before any request when there is no history, and the listener is then never
        // called.
        if (AppState.historyList.isNullOrEmpty()) return

        viewModelScope.launch(Dispatchers.IO) {


            awaitData(launchRequest { otherDomainRequest() }).let {

                // Only a non-null response is stored, but the listener below still gets the value,
                // null included.
                if (it != null) {

                    InputTypeChecker.putString("OTHER_DOMAIN_COOKIE", it)

                }


                // The listener runs about one second after the response arrives, on the main
                // thread.
                delay(1000)

                withContext(Dispatchers.Main) {

                    listener?.invoke(it)

                }

            }


        }

    }






    fun deleteMail(text: String) {

        viewModelScope.launch(Dispatchers.IO) {

            awaitBean(launchRequest { deleteMailRequest(text) }).dataOrNull()

        }

    }


    fun initOnce(text: String) {

        // Only the first call per process sends the request
        if (AppState.readyFlag) {

            return

        }

        // The flag is set before the request starts, so a later call is skipped even if this
        // request fails.
        AppState.readyFlag = true

        viewModelScope.launch(Dispatchers.IO) {

            awaitBean(launchRequest { initOnceRequest(text) }).dataOrNull()

        }

    }


    fun deleteAccount(text: String) {

        viewModelScope.launch(Dispatchers.IO) {

            awaitBean(launchRequest { deleteAccountRequest(text) }).dataOrNull()

        }

    }

    fun deleteAttachment(text: String) {

        viewModelScope.launch(Dispatchers.IO) {

            awaitBean(launchRequest { deleteAttachmentRequest(text) }).dataOrNull()

        }

    }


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


    fun uploadFile(requestBody: UriRequestBody, expire: String, expireDisplay: String, fileId: String) {

        viewModelScope.launch(Dispatchers.IO) {

            // fileId is passed before expireDisplay, unlike this method's parameter order.
            uploadFileInternal(requestBody, expire, fileId, expireDisplay)

        }

    }
}
