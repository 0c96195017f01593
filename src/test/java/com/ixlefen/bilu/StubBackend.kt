package com.ixlefen.bilu

import com.ixlefen.bilu.network.ServerConfig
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

    override fun close() {
        process.destroy()
    }
}
