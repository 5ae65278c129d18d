// Stand-in for Google's account provider (Sign in with Google through Play services, not served
// here). androidx.credentials finds it through the manifest's CREDENTIAL_PROVIDER_KEY meta-data when
// the framework credential service is off. It answers a Google ID token credential for the account
// named by the system property "standin.google.account" ("email|Display Name", optionally
// "|picture url"), or NoCredentialException when the property is unset or "none". The token is an
// unsigned JWT whose payload carries email, name and picture (read by the FirebaseAuth stand-in).
package standin

import android.content.Context
import android.net.Uri
import android.os.CancellationSignal
import android.util.Base64
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import org.json.JSONObject
import java.util.concurrent.Executor

class GoogleAccountProvider(context: Context) : CredentialProvider {

    override fun isAvailableOnDevice() = true

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>
    ) {
        val account = System.getProperty(ACCOUNT_PROPERTY, "none")
        if (account == "none") {
            executor.execute { callback.onError(NoCredentialException("No credentials available")) }
            return
        }
        val parts = account.split("|")
        val payload = JSONObject().put("email", parts[0]).put("name", parts.getOrNull(1)).put("picture", parts.getOrNull(2))
        val credential = GoogleIdTokenCredential.Builder()
            .setId(parts[0])
            .setIdToken(encode("{\"alg\":\"none\"}") + "." + encode(payload.toString()) + ".")
            .setDisplayName(parts.getOrNull(1))
            .setProfilePictureUri(parts.getOrNull(2)?.let { Uri.parse(it) })
            .build()
        executor.execute { callback.onResult(GetCredentialResponse(credential)) }
    }

    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>
    ) {
        executor.execute { callback.onError(CreateCredentialUnsupportedException("Google accounts are not created here")) }
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>
    ) {
        executor.execute { callback.onResult(null) }
    }

    private fun encode(text: String) =
        Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

    companion object {
        const val ACCOUNT_PROPERTY = "standin.google.account"
    }
}
