package com.ixlefen.bilu

import com.ixlefen.bilu.entity.UserDataModel
import com.ixlefen.bilu.network.ServerConfig
import com.ixlefen.bilu.repository.IUserRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.io.File
import java.net.URL

/** Runs stubs/backend/server.py on a free port and points the app's base URL at it. */
class StubBackend(tokenTtlSeconds: Int = 3600) : AutoCloseable {
    private val process: Process = ProcessBuilder(
        "python3", File("stubs/backend/server.py").absolutePath, "--port", "0", "--token-ttl", tokenTtlSeconds.toString()
    )
        .redirectErrorStream(true)
        .start()

    val baseUrl: String

    init {
        val port = process.inputStream.bufferedReader().readLine()?.removePrefix("listening on ")
            ?: error("stub backend did not start")
        baseUrl = "http://127.0.0.1:$port/"
        ServerConfig.baseUrl = baseUrl
    }

    /** The last code "mailed" to [email]. */
    fun emailCode(email: String): String =
        Regex("\"code\": \"(\\d+)\"").find(URL("${baseUrl}_stub/email-code?email=$email").readText())!!.groupValues[1]

    /** Signs [email] up through the app's repository, as the sign-up screens do: code, verify, register. */
    fun signUp(users: IUserRepository, email: String, password: String = "secret1"): UserDataModel = runBlocking {
        users.sendEmailCode(email, 1).first()
        val verified = users.verifyCode(email, 1, emailCode(email)).first()
        users.registerByEmailCode(email, verified.payload.token!!, password, null).first().payload
    }

    /** Grants [email] points, as missions would. */
    fun grantPoints(email: String, points: Int) {
        URL("${baseUrl}_stub/points?email=$email&points=$points").readText()
    }

    override fun close() {
        process.destroy()
    }
}
