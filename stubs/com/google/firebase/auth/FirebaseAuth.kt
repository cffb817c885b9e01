// Stand-in for Firebase Authentication (firebase-auth is not served, nor its sign-in service): an
// anonymous sign-in kept in memory, whose ID tokens are random strings. -Dfirebaseauth.offline=true
// fails the sign-in and the token requests as an offline client's do.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseNetworkException
import java.util.UUID

private fun offline() = System.getProperty("firebaseauth.offline") == "true"

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    fun signInAnonymously(): Task<AuthResult> {
        if (offline()) return Tasks.forException(FirebaseNetworkException("A network error has occurred"))
        val user = FirebaseUser()
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance() = instance
    }
}

class AuthResult internal constructor(val user: FirebaseUser)

class FirebaseUser internal constructor() {
    private var token: String? = null

    // The token is kept until a refresh is forced
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        if (offline()) return Tasks.forException(FirebaseNetworkException("A network error has occurred"))
        if (forceRefresh || token == null) token = UUID.randomUUID().toString()
        return Tasks.forResult(GetTokenResult(token))
    }
}

class GetTokenResult internal constructor(val token: String?)
