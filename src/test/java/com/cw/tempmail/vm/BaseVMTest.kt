/*
 * Calls BaseVM's network jobs directly against a test server and checks what they post to its
 * LiveData fields. posted() records each value, and waitFor pumps the main looper until a
 * condition holds. http() seeds messages, reads received posts, or arms a failure through a
 * "fail?status=500" endpoint before a call. Failed calls post null and show a toast from
 * StringResources.
 */
package com.cw.tempmail.vm

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.LiveData
import app.core.AppState
import app.core.InputTypeChecker
import app.core.UriRequestBody
import com.cw.tempmail.ResourceIds.StringResources
import com.cw.tempmail.bean.AttachVO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/** BaseVM's jobs against the stand-in server (stubs/server/Server.java). */
@RunWith(RobolectricTestRunner::class)
class BaseVMTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh BaseVM with empty
     * LiveData.
     */
    private val vm = BaseVM()
    private val app = RuntimeEnvironment.getApplication()
    private val id = UUID.randomUUID().toString().take(8)

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle after the loop delivers anything posted in the meantime before the final
        // assert.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(what())
    }

    /** Every value posted from now on. */
    private fun <T> LiveData<T>.posted(): List<T?> = mutableListOf<T?>().also { got -> observeForever { got.add(it) } }

    private fun toastIs(res: Int) = waitFor { ShadowToast.getTextOfLatestToast() == app.getString(res) }

    /**
     * Sends a GET without a body and a POST with one; either way the response body comes back as a
     * String.
     */
    private fun http(url: String, post: String? = null): String {
        val c = URL(url).openConnection() as HttpURLConnection
        if (post != null) {
            c.requestMethod = "POST"
            c.doOutput = true
            c.outputStream.use { it.write(post.toByteArray()) }
        }
        return c.inputStream.use { String(it.readBytes()) }
    }

    /**
     * With the text "upload $id", the file holds 7 + 8 = 15 bytes, which
     * uploadFile_linkServesTheFile expects as "15B".
     */
    private fun file(text: String) = File(app.cacheDir, "note-$id.txt").apply { writeText(text) }

    @Test
    fun loadConfig_thenA500GivesNullAndToast() {
        // observeForever hands over the current value at once if one is set, so posted() sees only
        // new values while the LiveData is still empty, as on a fresh BaseVM.
        val got = vm.config.posted()
        vm.loadConfig()
        waitFor { got.isNotEmpty() }
        assertNotNull(got[0])

        // Makes that host's server fail, so the second loadConfig posts null and toasts
        // requestFailed.
        http("https://config.example/standin/fail?status=500", "")
        vm.loadConfig()
        waitFor { got.size == 2 }
        assertNull(got[1])
        toastIs(StringResources.requestFailed)
    }

    @Test
    fun countriesThenNumbersThenMessages_andAnUnknownCountryGivesNull() {
        val countries = vm.countries.posted()
        vm.loadCountries("en")
        waitFor { countries.isNotEmpty() }
        assertEquals(listOf("Britain", "America"), countries[0]!!.map { it.name })

        val numbers = vm.freeNumbers.posted()
        // The first country's name, "Britain", picks which numbers to load.
        vm.loadFreeNumbers(countries[0]!![0].name!!)
        waitFor { numbers.isNotEmpty() }
        val list = numbers[0]!!
        assertEquals(listOf("447700900123", "447700900456"), list.map { it.full_number })
        assertTrue(list.all { it.countries == "Britain" && !it.is_archive() })

        http("https://lubansms.com/standin/sms?number=${list[0].full_number}&from=Bank", "code $id")
        val messages = vm.freeMessages.posted()
        vm.loadFreeMessages(list[0].countries!!, list[0].full_number!!)
        waitFor { messages.isNotEmpty() }
        assertEquals("code $id", messages[0]!![0].text)
        assertEquals("Bank", messages[0]!![0].from)

        // A country the server doesn't know gives null plus the badRequest toast.
        vm.loadFreeNumbers("Atlantis")
        waitFor { numbers.size == 2 }
        assertNull(numbers[1])
        toastIs(StringResources.badRequest)
    }

    @Test
    fun theSixTextPostsReachTheServer_initOnceOnlyOnce_andAnEmptyTextGivesNull() {
        // With readyFlag cleared, the first initOnce posts and the second sends nothing, which the
        // missing "again" post checks.
        AppState.readyFlag = false
        val results = vm.result.posted()
        vm.initOnce("init $id")
        vm.initOnce("again $id")
        vm.sendText("send $id")
        vm.reportText("report $id")
        vm.deleteMail("mail $id")
        vm.deleteAccount("account $id")
        vm.deleteAttachment("attachment $id")
        val expected = listOf("init", "send", "report", "mail", "account", "attachment")
        // Splitting at each "content" key leaves one piece per post; six pieces containing this
        // test's id mean all six posts arrived.
        waitFor { http("https://feedback.example/standin/posts").split("\"content\"").count { id in it } >= 6 }
        val posts = http("https://feedback.example/standin/posts")
        expected.forEach { assertTrue(it, posts.contains("\"content\":\"$it $id\"")) }
        assertFalse(posts.contains("again $id"))
        assertTrue(posts.contains("\"system\":\"Android\""))
        waitFor { results.isNotEmpty() }
        assertNotNull(results[0])

        // An empty text posts null on result.
        vm.sendText("")
        waitFor { results.size == 2 }
        assertNull(results[1])
    }

    @Test
    fun tempmailPlusMailbox_sendWithAndWithoutAttachment_changeEmailGetsTheNewest() {
        val to = "bob-$id@inbox.example"
        val sent = vm.sendResult.posted()
        vm.sendEmail("me@inbox.example", to, "first", "plain", arrayListOf())
        waitFor { sent.size == 1 }
        // The second mail carries HTML and one file. changeEmail later returns this newest mail,
        // with the tags stripped in text to give "with file".
        vm.sendEmail("me@inbox.example", to, "second", "with <b>file</b>", arrayListOf(AttachVO(Uri.fromFile(file("hello")))))
        waitFor { sent.size == 2 }
        assertTrue(sent.all { it != null })

        vm.changeEmail(to, "inbox.example")
        waitFor { vm.email.value != null }
        val mail = vm.email.value!!
        assertEquals("second", mail.subject)
        assertEquals("with file", mail.text)
        assertTrue(mail.html!!.contains("with <b>file</b>"))
        assertEquals(1, mail.attachments!!.size)

        vm.saveEmail(to, "inbox.example")
        waitFor { vm.text.value == to }

        // A domain other than the handled ones toasts unsupportedMailType.
        vm.changeEmail(to, "elsewhere.org")
        toastIs(StringResources.unsupportedMailType)
    }

    @Test
    fun mailCxMailbox_needsTheFetchedToken_andChangeEmailGetsTheOldest() {
        val to = "ann-$id@mail.cx"
        val sent = vm.sendResult.posted()
        vm.sendEmail("me@inbox.example", to, "older", "one", arrayListOf())
        waitFor { sent.size == 1 }
        vm.sendEmail("me@inbox.example", to, "newer", "two", arrayListOf())
        waitFor { sent.size == 2 }

        // A token the server never issued gets unauthorized and leaves email null.
        InputTypeChecker.putString(AppState.COOKIE_KEY, "not-issued")
        vm.changeEmail(to, "mail.cx")
        toastIs(StringResources.unauthorized)
        assertNull(vm.email.value)

        // With the address in historyList, fetchOtherDomain hands back a token and stores it under
        // COOKIE_KEY. changeEmail then works and returns the oldest mail.
        AppState.historyList = arrayListOf(to)
        var token: String? = null
        vm.fetchOtherDomain { token = it }
        waitFor { token != null }
        assertEquals(token, InputTypeChecker.getString(AppState.COOKIE_KEY))

        vm.changeEmail(to, "mail.cx")
        waitFor { vm.email.value != null }
        assertEquals("older", vm.email.value!!.subject)
        assertEquals("one", vm.email.value!!.text)
    }

    @Test
    fun sendEmail_a500GivesNullAndToast() {
        val sent = vm.sendResult.posted()
        // Arms a 500 on the outbox host, so sendEmail posts null and toasts serverError.
        http("https://outbox.example/standin/fail?status=500", "")
        vm.sendEmail("me@inbox.example", "x-$id@inbox.example", "s", "t", arrayListOf())
        waitFor { sent.isNotEmpty() }
        assertNull(sent[0])
        toastIs(StringResources.serverError)
    }

    @Test
    fun uploadFile_linkServesTheFile() {
        // The file body is read through the content resolver. The result repeats the id and expiry
        // label passed in, gives the file name and size "15B", and its url serves the content
        // back.
        val body = UriRequestBody(app.contentResolver, Uri.fromFile(file("upload $id")))
        vm.uploadFile(body, "1d", "1 day", "file-$id")
        waitFor { vm.uploadResult.value != null }
        val result = vm.uploadResult.value!!
        assertEquals("file-$id", result.id)
        assertEquals("note-$id.txt", result.name)
        assertEquals("15B", result.size)
        assertEquals("1 day", result.expireDisplay)
        assertEquals("upload $id", http(result.url))
    }
}
