package com.ixlefen.bilu.di

import android.content.Context
import coil.ImageLoader
import coil.decode.SvgDecoder
import com.ixlefen.bilu.database.UserInfoDatabase
import com.ixlefen.bilu.interceptor.AuthenticationInterceptor
import com.ixlefen.bilu.interceptor.HeaderInterceptor
import com.ixlefen.bilu.network.ServerConfig
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /**
     * Unknown keys are skipped and absent nullable fields read as null, so an error envelope with an
     * empty payload still decodes.
     */
    @Provides
    @Singleton
    fun providesNetworkJson(): Json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        coerceInputValues = true
    }

    /**
     * Singleton: UserRepository writes the Authorization header into this instance's map.
     */
    @Provides
    @Singleton
    fun providesHeaderInterceptor(@ApplicationContext context: Context): HeaderInterceptor =
        HeaderInterceptor(context)

    /**
     * Singleton: its lock makes concurrent 401s refresh the token once.
     */
    @Provides
    @Singleton
    fun providesAuthenticationInterceptor(
        @ApplicationContext context: Context,
        networkJson: Json,
        userInfoDatabase: UserInfoDatabase,
    ): AuthenticationInterceptor = AuthenticationInterceptor(context, networkJson, userInfoDatabase)

    @Provides
    @Singleton
    fun providesOkHttpClient(
        headerInterceptor: HeaderInterceptor,
        authenticationInterceptor: AuthenticationInterceptor,
    ): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(headerInterceptor)
            .authenticator(authenticationInterceptor)
            .build()

    @Provides
    @Singleton
    fun providesRetrofit(client: OkHttpClient, networkJson: Json): Retrofit =
        Retrofit.Builder()
            .baseUrl(ServerConfig.baseUrl)
            .client(client)
            .addConverterFactory(networkJson.asConverterFactory("application/json".toMediaType()))
            .build()

    @Provides
    @Singleton
    fun providesImageLoader(@ApplicationContext context: Context): ImageLoader =
        ImageLoader.Builder(context)
            .components { add(SvgDecoder.Factory()) }
            .build()
}
