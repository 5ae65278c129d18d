/*
 * Runs Google sign-in through Credential Manager, exchanges the Google ID token for a Firebase
 * session, then merges app-side user data and reports the outcome to the caller as a UserVO.
 * Control passes from signIn into credentialSignIn inside the view model's coroutine scope. It
 * then goes through Firebase's completion listener to handleSignInResult and
 * UserRepository.fetchUser, and ends in deliverUser. signIn and signOut both reassign the
 * credential manager and Firebase auth fields, so the private steps that read them only work after
 * one of those calls. Each failure path hands back a UserVO carrying just a message, and most also
 * show a toast.
 */
package app.core

import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.viewModelScope
import com.cw.tempmail.MyApp
import com.cw.tempmail.R
import com.cw.tempmail.activity.BaseActivity
import com.cw.tempmail.bean.UserVO
import com.cw.tempmail.vm.BaseVM
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.firebase.Firebase
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.auth
import kotlinx.coroutines.launch

object SignInManager {
    /**
     * Both fields are lateinit, so reading them before signIn or signOut has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var credentialManager: CredentialManager
    private lateinit var firebaseAuth: FirebaseAuth

    fun isGooglePlayAvailable(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        // Throws a NullPointerException if MyApp has no application context yet.
        val context = MyApp.getAppContext()!!.applicationContext
        val status = googleApiAvailability.isGooglePlayServicesAvailable(context)
        // 如果返回 ConnectionResult.SUCCESS 则表示 Google Play 服务可用
        return status == ConnectionResult.SUCCESS
    }

    fun signIn(
        baseVM: BaseVM,
        context: BaseActivity<*>,
        callback: (UserVO) -> Unit
    ) {
        credentialManager = CredentialManager.create(context)
        firebaseAuth = Firebase.auth
        // The ID token returned later is issued for the client ID passed here, and Firebase has to
        // accept that token in credentialSignIn.
        val googleIdOption = GetSignInWithGoogleOption.Builder("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com").build()

        val request: GetCredentialRequest = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()
        // getCredential suspends and may show system UI. If this scope is cancelled, the
        // CancellationException is not caught below, so the callback never runs.
        baseVM.viewModelScope.launch {
            credentialSignIn(
                context,
                request,
                callback = callback
            )
        }

    }

    fun signOut(
        baseVM: BaseVM,
        context: BaseActivity<*>,
        callback: (String) -> Unit
    ) {
        credentialManager = CredentialManager.create(context)
        firebaseAuth = Firebase.auth
        // Firebase sign-out happens synchronously before credential state is cleared, so the
        // Firebase session is already gone even if the clearing step fails.
        firebaseAuth.signOut()

        baseVM.viewModelScope.launch {
            try {
                val clearCredentialStateRequest = ClearCredentialStateRequest()
                credentialManager.clearCredentialState(clearCredentialStateRequest)
                // An empty string means success; every failure passes a non-empty message.
                callback("")
            } catch (e: ClearCredentialException) {
                callback("Sign out failed: ${e.localizedMessage}")
                NetworkCalls.showToast(e.localizedMessage)
            }
        }
    }

    private suspend fun credentialSignIn(
        context: BaseActivity<*>,
        request: GetCredentialRequest,
        callback: (UserVO) -> Unit
    ) {
        try {
            val result: GetCredentialResponse = credentialManager.getCredential(
                request = request,
                context = context,
            )
            val credential = result.credential

            // Only a Google ID token credential is accepted; any other credential type reports an
            // error and stops.
            if (credential is CustomCredential && credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                try {
                    val googleIdTokenCredential =
                        GoogleIdTokenCredential.createFrom(credential.data)

                    val firebaseCredential: AuthCredential =
                        GoogleAuthProvider.getCredential(googleIdTokenCredential.idToken, null)
                    val authTask = firebaseAuth.signInWithCredential(firebaseCredential)
                    // A listener bound to an activity is removed when that activity stops, so if
                    // the activity stops before the task finishes, the callback is not called.
                    authTask.addOnCompleteListener(context) { task ->
                        onSignInComplete(callback, context, task)
                    }
                } catch (e: GoogleIdTokenParsingException) {
                    callback(UserVO(msg = "Received an invalid google id token response:${e.localizedMessage}"))
                    NetworkCalls.showToast(e.localizedMessage)

                }
            } else {
                callback(UserVO(msg = "Unexpected type of credential"))
                NetworkCalls.showToast("Unexpected type of credential")
            }
        } catch (e: GetCredentialException) {
            // The checks run in order: Play services availability first, then substring matches on
            // the exception message. For example, with Play services present, a message containing
            // "No credentials available" shows the no-account toast. When Play services are
            // missing, ":true" is appended to the message, so the caller can spot that case in
            // msg.
            var errorMessage = e.localizedMessage ?: ""
            if (!isGooglePlayAvailable()) {
                errorMessage += ":true"
                NetworkCalls.showToast(context.getString(R.string.google_play_services_unavailable))
            } else if (errorMessage.contains("[8]")) {
                NetworkCalls.showToast(context.getString(R.string.google_sign_in_unavailable))
            } else if (errorMessage.contains("[16]")) {
                NetworkCalls.showToast(context.getString(R.string.no_google_account_found))
            } else if (errorMessage.contains("No credentials available")) {
                NetworkCalls.showToast(context.getString(R.string.no_google_account_found))
            } else if (errorMessage.contains("getCredentialAsync no provider dependencies found")) {
                NetworkCalls.showToast(context.getString(R.string.google_sign_in_unavailable))
            } else {
                NetworkCalls.showToast(errorMessage)
            }
            // The callback runs for every GetCredentialException, whichever toast was shown.
            callback(
                UserVO(
                    msg = "Couldn't retrieve user's credentials: $errorMessage"
                )
            )
        }

    }

    private fun onSignInComplete(
        callback: (UserVO) -> Unit,
        context: BaseActivity<*>,
        task: Task<*>
    ) {
        // Forwards the completed Firebase task unchanged.
        handleSignInResult(callback, context, task)
    }

    private fun handleSignInResult(
        callback: (UserVO) -> Unit,
        context: BaseActivity<*>,
        task: Task<*>
    ) {
        if (task.isSuccessful) {
            // If currentUser or its email is null, fetchUser receives a null id.
            val user = firebaseAuth.currentUser
            UserRepository.fetchUser(
                id = user?.email,
                callback = {
                    deliverUserResult(
                        callback = callback,
                        user = user,
                        vo = it
                    )
                }
            )
        } else {
            // If sign-in fails, display a message to the user
            val errorMessage = task.exception?.message ?: ""
            // The callback fires before the toast, and the message embeds the raw exception text.
            callback(UserVO(msg = "signInWithCredential failure:$errorMessage"))
            if (errorMessage.contains("Your client does not have permission to get URL")) {
                NetworkCalls.showToast(context.getString(R.string.sign_in_permission_denied))
            } else {
                NetworkCalls.showToast(errorMessage)
            }
        }
    }

    private fun deliverUserResult(
        callback: (UserVO) -> Unit,
        user: FirebaseUser?,
        vo: UserVO?
    ) {
        // Forwards unchanged to deliverUser.
        deliverUser(
            callback = callback,
            user = user,
            vo = vo
        )
    }

    private fun deliverUser(
        callback: (UserVO) -> Unit,
        user: FirebaseUser?,
        vo: UserVO?
    ) {
        // A null vo and a vo whose msg is "ok" both count as success. For a null vo the result has
        // Firebase's profile fields, vipExpired 0 and vipPurchase 0. Any other vo is passed
        // through unchanged, so the repository's error message reaches the caller.
        if (vo == null || vo.msg == "ok") {

            // 认证成功，user 中保存用户信息
            val email = user?.email
            val displayName = user?.displayName
            val profileNetworkImage = user?.photoUrl?.toString()
            // Zero stands in for VIP values that the repository did not return.
            val vipExpired = vo?.vipExpired ?: 0L
            val vipPurchase = vo?.vipPurchase ?: 0L
            callback(
                UserVO(
                    email = email,
                    displayName = displayName,
                    photoUrl = profileNetworkImage,
                    msg = "ok",
                    vipExpired = vipExpired,
                    vipPurchase = vipPurchase
                )
            )
        } else {
            callback(vo)
        }
    }
}
