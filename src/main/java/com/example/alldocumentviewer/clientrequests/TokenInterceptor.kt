package com.example.alldocumentviewer.clientrequests

import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        if (ApiConstants.token.isNotEmpty()) {
            builder.header("Authorization", "Bearer ${ApiConstants.token}")
        }
        return chain.proceed(builder.build())
    }
}
