/*
 * Checks InputTypeChecker's saved user and tokens under Robolectric: a user whose email is
 * "Temp_Mail" counts as signed out, and each saved token is filed under the current user's email.
 */
package app.core

import com.cw.tempmail.bean.UserVO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InputTypeCheckerTest {

    @Test
    fun onlyARealUserIsLoggedIn() {
        assertFalse(InputTypeChecker.isLoggedIn())
        InputTypeChecker.saveUser(AppState.USER_TAG, UserVO("ada@example.com", "Ada Lovelace"))
        assertTrue(InputTypeChecker.isLoggedIn())
        // Saving the guest placeholder user makes isLoggedIn false again.
        InputTypeChecker.saveUser(AppState.USER_TAG, UserVO("Temp_Mail", "Temp Name", "Temp_Avatar"))
        assertFalse(InputTypeChecker.isLoggedIn())
    }

    @Test
    fun tokensAreKeptPerEmail() {
        InputTypeChecker.saveToken("device-token")
        InputTypeChecker.saveUser(AppState.USER_TAG, UserVO("ada@example.com"))
        InputTypeChecker.saveToken("ada-token")
        // The token saved before any real user was stored sits under "Temp_Mail", and an email
        // that was never given a token gives null.
        assertEquals("device-token", InputTypeChecker.loadToken("Temp_Mail"))
        assertEquals("ada-token", InputTypeChecker.loadToken("ada@example.com"))
        assertNull(InputTypeChecker.loadToken("bob@example.com"))
    }
}
