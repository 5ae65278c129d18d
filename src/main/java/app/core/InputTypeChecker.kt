package app.core

import android.content.Context
import android.content.SharedPreferences
import com.cw.tempmail.MyApp
import com.cw.tempmail.bean.UserVO
import com.google.gson.Gson

/**
 * The app's settings and the signed-in user, kept in the "temp_mail" SharedPreferences.
 */
object InputTypeChecker {
    private const val TOKEN_PREFIX = "TOKEN_"
    private const val PLACEHOLDER_EMAIL = "Temp_Mail"
    private val gson = Gson()

    private fun prefs(): SharedPreferences =
        MyApp.getAppContext()!!.getSharedPreferences("temp_mail", Context.MODE_PRIVATE)

    fun getString(key: String, default: String = ""): String = prefs().getString(key, default) ?: default

    fun putString(key: String, value: String) {
        prefs().edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs().getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) {
        prefs().edit().putBoolean(key, value).apply()
    }

    fun getUser(): UserVO? {
        val json = getString(AppState.USER_TAG)
        if (json.isEmpty()) return null
        return gson.fromJson(json, UserVO::class.java)
    }

    fun saveUser(key: String, vo: UserVO) {
        putString(key, gson.toJson(vo))
    }

    // The signed-out state keeps the placeholder user, so it counts as not logged in.
    fun isLoggedIn(): Boolean {
        val user = getUser() ?: return false
        return user.email != PLACEHOLDER_EMAIL
    }

    fun notifyUserChanged() {
        putBoolean(AppState.HAD_LOGIN_KEY, isLoggedIn())
    }

    fun loadToken(email: String): String? = prefs().getString(TOKEN_PREFIX + email, null)

    // Kept under the current user's email, so each account has its own token.
    fun saveToken(token: String) {
        putString(TOKEN_PREFIX + (getUser()?.email ?: PLACEHOLDER_EMAIL), token)
    }

    fun shouldAutoLoad(): Boolean = AppState.isSupported

    fun isTempmailPlusDomain(domain: String): Boolean = AppState.domainList?.contains(domain) == true

    fun isMailCxDomain(domain: String): Boolean = domain.endsWith("mail.cx")
}
