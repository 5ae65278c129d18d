// Stand-in for Firebase Authentication (firebase-auth, not served here). It signs in from the Google
// ID token issued by the stand-in account provider (standin.GoogleAccountProvider): the token's
// payload carries the account's email, name and picture. Only the members the app calls.
package com.google.firebase.auth

import android.net.Uri
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import org.json.JSONObject

class FirebaseUser(val email: String?, val displayName: String?, val photoUrl: Uri?)

open class AuthCredential(val idToken: String?)

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential(idToken)
}

class FirebaseAuth internal constructor() {
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithCredential(credential: AuthCredential): Task<FirebaseUser> {
        val user = try {
            val payload = JSONObject(String(Base64.decode(credential.idToken!!.split(".")[1], Base64.URL_SAFE)))
            val picture = payload.optString("picture")
            FirebaseUser(payload.getString("email"), payload.optString("name").ifEmpty { null },
                if (picture.isEmpty()) null else Uri.parse(picture))
        } catch (e: Exception) {
            return Tasks.forException(IllegalArgumentException("The supplied auth credential is malformed: ${e.message}"))
        }
        currentUser = user
        return Tasks.forResult(user)
    }

    fun signOut() {
        currentUser = null
    }
}

private val instance = FirebaseAuth()

val Firebase.auth: FirebaseAuth
    get() = instance
