// Stand-in for com.google.firebase.Firebase of the Firebase SDK, which is not served here: the
// receiver of the `auth` and `firestore` stand-ins.
package com.google.firebase

object Firebase
