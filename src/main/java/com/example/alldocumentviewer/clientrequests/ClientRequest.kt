/*
 * Retrofit calls for a remote file conversion. A GET to v1/start, a multipart upload of a file
 * tagged with a task part, and a form POST to v1/process that names the uploaded file by its
 * server and local filenames.
 */
package com.example.alldocumentviewer.clientrequests

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ClientRequest {
    @GET("v1/start")
    fun getTaskServer(): Call<GetServer>

    @Multipart
    @POST("v1/upload")
    fun upload(
        @Part("task") task: RequestBody,
        @Part file: MultipartBody.Part
    ): Call<UploadFileResponse>?

    @FormUrlEncoded
    @POST("v1/process")
    fun processFileForConversation(
        @Field("tool") tool: String,
        @Field("task") task: String,
        @Field("files[0][server_filename]") serverFilename: String,
        @Field("files[0][filename]") filename: String,
        @Field("output_filename") outputFilename: String,
        @Field("convert_to") convertTo: String,
        @Field("subtool") subTool: String,
        @Field("version") version: String,
        @Field("files_count") filesCount: String,
        @Field("ignore_errors") ignoreErrors: String,
        @Field("timestamp") timestamp: String,
        @Field("site") site: String
    ): Call<ProcessResponse>
}
