/*
 * Turns a Play services Task into a suspending call: a task that is already finished returns its
 * result or throws at once, and otherwise the caller suspends until the completion listener
 * resumes it.
 */
package com.dorlevan.baseapp.common.extensions

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T>.awaitTask() : T {
    if (isComplete){
        val e = exception
        if (e == null){
            if (isCanceled){
                throw CancellationException("Task $this was cancelled normally.")
            } else{
                return result as T
            }
        } else{
            throw e
        }
    }

    // A cancelled task cancels the waiting coroutine instead of resuming it, so the caller gets a
    // CancellationException.
    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener {
            val e = exception
            if (e == null){
                if (isCanceled){
                    cont.cancel()
                } else{
                    cont.resume(result as T)
                }
            } else{
                cont.resumeWithException(e)
            }

        }
    }
}
