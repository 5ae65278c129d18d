// Stand-in for Cloud Firestore (firebase-firestore, not served here): documents are kept in memory
// for the life of the process, as JSON written by Gson, and read back with Gson. Only the members
// the app calls.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.gson.Gson

class FirebaseFirestore internal constructor() {
    internal val documents = HashMap<String, String>()

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)
}

class CollectionReference internal constructor(private val db: FirebaseFirestore, private val path: String) {
    fun document(documentPath: String) = DocumentReference(db, "$path/$documentPath")
}

class DocumentReference internal constructor(private val db: FirebaseFirestore, private val path: String) {
    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(synchronized(db) { db.documents[path] }))

    fun set(data: Any): Task<Void> {
        synchronized(db) { db.documents[path] = gson.toJson(data) }
        return Tasks.forResult(null)
    }
}

class DocumentSnapshot internal constructor(private val json: String?) {
    // Null when the document does not exist, as Firestore answers.
    fun <T> toObject(valueType: Class<T>): T? = json?.let { gson.fromJson(it, valueType) }
}

private val gson = Gson()

private val instance = FirebaseFirestore()

val Firebase.firestore: FirebaseFirestore
    get() = instance
