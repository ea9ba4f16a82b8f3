/*
 * Passes every request down the chain unchanged and returns the response it gets back.
 */
package com.example.alldocumentviewer.clientrequests

import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
