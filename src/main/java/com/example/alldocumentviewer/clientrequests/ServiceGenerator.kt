/*
 * Builds one Retrofit instance for HTTPS calls to ApiConstants.currentserver, with Gson conversion
 * and every request passed through TokenInterceptor; createService returns API implementations
 * bound to it. The server name is read once, at construction.
 */
package com.example.alldocumentviewer.clientrequests

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ServiceGenerator {

    private val builder =
        Retrofit.Builder()
            .baseUrl("https://"+ApiConstants.currentserver)
            .addConverterFactory(GsonConverterFactory.create())
            .client(
                OkHttpClient.Builder().addInterceptor(TokenInterceptor()).writeTimeout(15, TimeUnit.MINUTES).readTimeout(
                    15, TimeUnit.MINUTES).connectTimeout(15, TimeUnit.SECONDS).build())

    private val retrofit = builder.build()

    fun <S> createService(serviceClass: Class<S>): S{
        return retrofit.create(serviceClass)
    }
}
