/*
 * Wraps the Firebase Messaging token task in a suspend call, so the coroutine resumes with a
 * DeviceInfo when the task succeeds or throws when it fails.
 */
package com.ixlefen.bilu.manager

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.ixlefen.bilu.model.DeviceInfo
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object PushManager {

    const val TAG = "PushManager"
    /**
     * 获取FCM推送Token
     */
    suspend fun getPushToken(context: Context): DeviceInfo = suspendCancellableCoroutine { continuation ->
            val task = FirebaseMessaging.getInstance().token
            task.addOnCompleteListener { task ->
                if (task.isSuccessful.not()) {
                    val exception = task.exception
                    // A failed task with no exception still fails the caller, using
                    // IllegalStateException.
                    continuation.resumeWithException(exception?:IllegalStateException("token is null"))
                } else {
                    // On success, the token is paired with the fixed value 1 as DeviceInfo's
                    // second argument.
                    continuation.resume(DeviceInfo(task.result!!,1))
                }
            }

            continuation.invokeOnCancellation {
            }
    }
}
