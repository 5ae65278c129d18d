/*
 * Reads and writes user documents in the Firestore "users" collection. Results come back through
 * callbacks that run later from the Task listeners. fetchUser passes a UserVO whose msg is "ok" or
 * an error text. updateVipStatus passes "ok" or an error string. Failures also show a toast.
 */
package app.core

import com.cw.tempmail.bean.UserVO
import com.google.firebase.Firebase
import com.google.firebase.firestore.firestore

object UserRepository {
    fun fetchUser(id: String?, callback: (UserVO?) -> Unit) {
        // For a null or empty id, the callback runs synchronously before returning, with an error
        // UserVO.
        if (id.isNullOrEmpty()) {
            val errorUser = UserVO(msg = "id is empty")
            callback(errorUser)
            NetworkCalls.showToast("id is empty")
            return
        }
        Firebase.firestore.collection("users").document(id).get()
            .addOnSuccessListener { documentSnapshot ->
                val userVO: UserVO? = documentSnapshot.toObject(UserVO::class.java)
                userVO?.msg = "ok"
                callback(userVO)
            }
            .addOnFailureListener { exception ->
                val msg = "db read error: ${exception.message}"
                callback(UserVO(msg = msg))
                NetworkCalls.showToast(msg)
            }
    }

    fun updateVipStatus(user: UserVO, callback: (String) -> Unit) {
        val firestore = Firebase.firestore
        val userMap = hashMapOf(
            "vipExpired" to user.vipExpired,
            "vipPurchase" to user.vipPurchase)
        // set without merge options replaces the whole document keyed by the email with only these
        // two fields.
        firestore.collection("users").document(user.email?:"").set(userMap)
            .addOnSuccessListener { callback("ok") }
            .addOnFailureListener { exception ->
                val msg = "db write error: ${exception.message}"
                callback(msg)
                NetworkCalls.showToast(msg)
            }
    }
}
