/*
 * Runs the numbers tab of MainActivity against a test server reached through the app's usual
 * hosts. Each test first posts an SMS tagged with its own id. start() then builds the activity and
 * waits until the first number and its message list have loaded. texts() renders the list rows so
 * they can be compared as "from|text|hasTime".
 */
package com.cw.tempmail.fragment

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import app.dialog.NumberDialog
import com.cw.tempmail.R
import com.cw.tempmail.activity.MainActivity
import com.cw.tempmail.databinding.MsgItemBinding
import com.cw.tempmail.viewholder.BaseVH
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/** The numbers tab through MainActivity against the stand-in server (stubs/server/Server.java). */
@RunWith(RobolectricTestRunner::class)
class MsgFragmentTest {
    /**
     * Eight characters of a random UUID make each test's SMS text unique, so only its own message
     * matches.
     */
    private val id = UUID.randomUUID().toString().take(8)

    @Before
    fun setUp() {
        ShadowServiceManager.setServiceAvailability("credential", false)
    }

    /**
     * Pumps the main looper every 20 ms for up to 10 seconds, then asserts once more so that a
     * timeout fails the test.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(what())
    }

    private fun deliverSms(fullNumber: String, text: String) {
        // The sender is always "Bank", which is why rows read "Bank|...". The body becomes the
        // message text, and a 200 response is required.
        val c = URL("https://lubansms.com/standin/sms?number=$fullNumber&from=Bank").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write(text.toByteArray()) }
        assertEquals(200, c.responseCode)
    }

    /** Starts the app (the numbers tab first) and waits for its first number and that number's messages. */
    private fun start(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val fragment = msg(controller)
        // A non-null freeMessages value marks the message load for the shown number as done.
        waitFor { fragment.binding.numberInput.text.isNotEmpty() && fragment.viewModel.freeMessages.value != null }
        return controller
    }

    private fun msg(controller: ActivityController<MainActivity>) =
        controller.get().supportFragmentManager.findFragmentByTag("msg") as MsgFragment

    private fun texts(fragment: MsgFragment): List<String> {
        val adapter = fragment.binding.rv.adapter!!
        // Creates and binds a holder for each position directly, so rows are read without the
        // RecyclerView having laid them out. The cast holds only while every row uses an
        // MsgItemBinding holder.
        return (0 until adapter.itemCount).map {
            @Suppress("UNCHECKED_CAST")
            val holder = adapter.createViewHolder(fragment.binding.rv, adapter.getItemViewType(it)) as BaseVH<MsgItemBinding>
            adapter.bindViewHolder(holder, it)
            "${holder.binding.tvFrom.text}|${holder.binding.tvText.text}|${holder.binding.tvTime.text.isNotEmpty()}"
        }
    }

    @Test
    fun opening_loadsCountriesNumbersAndListsTheFirstNumbersMessages() {
        deliverSms("447700900123", "load $id")
        val fragment = msg(start())

        // The full number 447700900123 is shown as "+44", a space, then the remaining digits.
        assertEquals("+44 7700900123", fragment.binding.numberInput.text.toString())
        assertEquals("Bank|load $id|true", texts(fragment)[0])
        assertEquals(View.VISIBLE, fragment.binding.rv.visibility)
        // fe is the empty view, and it stays gone while there are messages.
        assertEquals(View.GONE, fragment.binding.fe.visibility)
    }

    /** Britain's third number is archived; the second has no messages, so the empty view shows. */
    @Test
    fun pick_offersLiveNumbers_showsTheChosenOneWithItsMessages_andTheRedDotStaysGone() {
        deliverSms("447700900123", "pick $id")
        val controller = start()
        val fragment = msg(controller)
        // v, the red dot, shows on this start and is gone once the pick dialog has opened.
        assertEquals(View.VISIBLE, fragment.binding.v.visibility)

        fragment.binding.pickButton.performClick()
        // The dialog may not be showing right after the click, so the test waits for it.
        waitFor { (ShadowDialog.getLatestDialog() as? NumberDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as NumberDialog
        val list = dialog.findViewById<ListView>(R.id.lv_number)
        val rows = (0 until list.adapter.count).map { (list.adapter.getView(it, null, list) as TextView).text.toString() }
        // The archived third number is left out of the offered rows.
        assertEquals(listOf("+44 7700900123", "+44 7700900456"), rows)
        assertEquals("+44 7700900123", dialog.findViewById<TextView>(R.id.tv_number).text.toString())
        assertEquals(View.GONE, fragment.binding.v.visibility)

        // Choosing row 1 closes the dialog and switches the number. Because that number has no
        // messages, rv is swapped for the empty view.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        assertFalse(dialog.isShowing)
        assertEquals("+44 7700900456", fragment.binding.numberInput.text.toString())
        waitFor { fragment.viewModel.freeMessages.value?.isEmpty() == true }
        assertEquals(0, fragment.binding.rv.adapter!!.itemCount)
        assertEquals(View.VISIBLE, fragment.binding.fe.visibility)
        assertEquals(View.GONE, fragment.binding.rv.visibility)

        // Destroys the activity and starts a new one; the red dot staying gone shows that its
        // hidden state outlives the activity.
        controller.pause().stop().destroy()
        val again = msg(start())
        assertEquals(View.GONE, again.binding.v.visibility)
    }

    @Test
    fun headerTap_copiesTheShownNumberWithoutSpacesAndToasts() {
        val controller = start()
        val fragment = msg(controller)

        fragment.binding.headerView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val clipboard = controller.get().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text drops the space shown in the field: "+44 7700900123" becomes
        // "+447700900123".
        assertEquals("+447700900123", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(controller.get().getString(R.string.string_clipboard_label), ShadowToast.getTextOfLatestToast())
    }
}
