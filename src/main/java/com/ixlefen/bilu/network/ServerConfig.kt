package com.ixlefen.bilu.network

/**
 * The app server's base URL: the one setting that the main Retrofit and the token-refresh client
 * both read. The system property bilu.server overrides it; the start and the tests point it at
 * the stand-in server (stubs/backend) on this machine.
 */
object ServerConfig {
    var baseUrl: String = System.getProperty("bilu.server") ?: "http://127.0.0.1:8480/"
}
