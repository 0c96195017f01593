/*
 * Answers OkHttp authentication challenges by resending the rejected request with a usable bearer
 * token, or by ending the session. authenticate compares the token in userInfoDatabase with the
 * one the failed request carried. If they differ, another call already replaced it, so the request
 * is resent as is with the stored token. If they match, a synchronous refresh call runs through a
 * private Retrofit client, and the new token pair is saved before the retry. Every failure path
 * clears both tokens and opens LoginActivity.
 */
package com.ixlefen.bilu.interceptor

import android.content.Context
import android.content.Intent
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.ixlefen.bilu.api.AuthApi
import com.ixlefen.bilu.network.ServerConfig
import com.ixlefen.bilu.database.UserInfoDatabase
import com.ixlefen.bilu.model.RefreshTokenRequest
import com.ixlefen.bilu.ui.login.LoginActivity
import kotlinx.serialization.json.Json
import okhttp3.Authenticator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

class AuthenticationInterceptor(
    val context: Context,
    private val networkJson: Json,
    private val userInfoDatabase: UserInfoDatabase
) : Authenticator {

    /**
     * Built without an authenticator, so a rejected refresh call returns its response here instead
     * of re-entering authenticate.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(
            HttpLoggingInterceptor()
        )
        .build()

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(ServerConfig.baseUrl)
        .client(client)
        .addConverterFactory(
            networkJson.asConverterFactory("application/json".toMediaType()),
        )
        .build()

    /**
     * Created on the first refresh, not when the authenticator is constructed.
     */
    private val authApi: AuthApi by lazy {
        retrofit.create(AuthApi::class.java)
    }

    /**
     * NEW_TASK is needed because context need not be an Activity. CLEAR_TOP finishes any
     * activities above an existing LoginActivity.
     */
    private fun refreshFailed() {
        context.startActivity(Intent(context, LoginActivity::class.java).apply {
            flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        })
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        // The lock is on the class object, so concurrent challenges across all instances refresh
        // one at a time. A waiter then finds that its header no longer holds the saved token and
        // takes the cheap resend path.
        synchronized(AuthenticationInterceptor::class.java) {
            val token = userInfoDatabase.currentUserData.token
            val refreshToken = userInfoDatabase.currentUserData.refresh_token
            val authenticationHeader = response.request.header("Authorization")
            val rb = (response.request.newBuilder())
            // Refresh only when the rejected request was sent with the current token
            if (token.isNullOrEmpty() || authenticationHeader?.contains(token) != true) {
                // Example: a request sent with "Bearer abc" while the store now holds "def" is
                // resent with "Bearer def". With no stored token there is nothing to resend, so
                // the session is cleared instead.
                return if (token.isNullOrEmpty()) {
                    userInfoDatabase.syncInsertUser(
                        userInfoDatabase.currentUserData.copy(
                            token = null,
                            refresh_token = null
                        )
                    )
                    refreshFailed()
                    return null
                } else {
                    rb.header("Authorization", "Bearer $token")
                    rb.build()
                }
            }
            try {
                // execute() blocks the OkHttp thread that raised the challenge. A missing refresh
                // token is sent as an empty string, so the server decides the outcome.
                val refreshTokenResponse = authApi
                    .refreshToken(body = RefreshTokenRequest(refreshToken ?: ""))
                    .execute().body()
                // Retrofit gives a null body for non-2xx responses. Both that and a non-zero
                // err_code count as a rejected refresh.
                if (refreshTokenResponse == null || refreshTokenResponse.err_code != 0) {
                    userInfoDatabase.syncInsertUser(
                        userInfoDatabase.currentUserData.copy(
                            token = null,
                            refresh_token = null
                        )
                    )
                    refreshFailed()
                    return null
                }
                val newToken = refreshTokenResponse.payload.token
                val newRefreshToken = refreshTokenResponse.payload.refresh_token
                // Saved before the retry is returned, so requests waiting on the lock see the new
                // token.
                userInfoDatabase.syncInsertUser(
                    userInfoDatabase.currentUserData.copy(
                        token = newToken,
                        refresh_token = newRefreshToken
                    )
                )
                rb.header("Authorization", "Bearer $newToken")
                return rb.build()
            } catch (e: Exception) {
                userInfoDatabase.syncInsertUser(
                    userInfoDatabase.currentUserData.copy(
                        token = null,
                        refresh_token = null
                    )
                )
                refreshFailed()
                return null
            }
        }
    }
}
