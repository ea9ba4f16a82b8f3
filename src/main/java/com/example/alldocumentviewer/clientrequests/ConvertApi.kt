/*
 * Converts a local document through a remote service in three chained asynchronous steps: server
 * lookup, upload and conversion. startPdfProcessing saves the input in fields, then getServerTask
 * asks for a server and task id, uploadFileAndGetPercentage sends the file with progress, and
 * processFileForConversion requests the conversion. The steps pass data only through the shared
 * ApiConstants fields, so each step relies on values written by the step before it. Every outcome
 * reaches the caller through the OnPdfProcessingComplete listener: start, progress, completion
 * with a download URL, or error.
 */
package com.example.alldocumentviewer.clientrequests

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.interfaces.OnPdfProcessingComplete
import com.example.alldocumentviewer.other.isFileSizeOk
import com.example.alldocumentviewer.other.isNetworkAvailable
import com.example.alldocumentviewer.other.log
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Per-run state lives in lateinit fields that startPdfProcessing sets, so calling the private
 * steps first would throw UninitializedPropertyAccessException.
 */
class ConvertApi(var context: Context) {
    private lateinit var convertTo: String
    private lateinit var retrofit: Retrofit
    /**
     * The interceptor is attached only to client, so it covers the server lookup and conversion
     * calls but not the upload, which uses a service from ServiceGenerator.
     */
    private val interceptor = TokenInterceptor()
    private lateinit var client: OkHttpClient
    private lateinit var subTool: String
    private lateinit var pdfProcessingListener: OnPdfProcessingComplete
    private lateinit var fileName: String
    private lateinit var filePath: String

    init {
        try {
            // The long read and write timeouts let the lookup and conversion calls wait up to 30
            // minutes, while connecting must succeed within 15 seconds.
            client = OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .writeTimeout(30, TimeUnit.MINUTES)
                .readTimeout(30, TimeUnit.MINUTES)
                .connectTimeout(15, TimeUnit.SECONDS)
                .build()
        } catch (e: Exception) {
            e.message
        }
    }




    /**
     * convertTo defaults to "docx"; the listener is stored before anything else, so even the early
     * error reaches the right caller.
     */
    fun startPdfProcessing(pdfFilePath: String, pdfFileName: String,convertTo : String="docx", listener: OnPdfProcessingComplete) {
        pdfProcessingListener = listener
        filePath=pdfFilePath
        this.fileName=pdfFileName
        this.convertTo=convertTo
        val file = File(filePath)
        // isFile is false both for a missing path and for a directory, so either one fails at once
        // without a network call.
        if (file.isFile) {
            getServerTask()
        } else listener.onError("Something went wrong, Please try again!")
    }





    private fun getServerTask() {
        if(context.isNetworkAvailable()){


        val builder = Retrofit.Builder()
            .baseUrl(context.getString(R.string.baseurl))
        // The retrofit field is rebuilt on every run with the base URL from resources.
        retrofit = builder.client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        // The start notice goes out before the lookup is sent, so a listener may get
        // pdfProcessingStart followed by onError.
        pdfProcessingListener.pdfProcessingStart(fileName,convertTo)
        val request = retrofit.create(ClientRequest::class.java)
        val call = request.getTaskServer()

        call.enqueue(object : Callback<GetServer> {

            override fun onResponse(call: Call<GetServer>, response: Response<GetServer>) {
                Log.e("**TAG", "onFailure: " + response.body())


                if (response.code() == 200) {
                    val body = response.body()
                    // Assumes a 200 reply has a body; the server and task id stored here are read
                    // by the upload and conversion steps.
                    ApiConstants.currentserver = body!!.server
                    ApiConstants.currentaskid = body.task
                    uploadFileAndGetPercentage(filePath)
                } else {
                    call.cancel()
                    pdfProcessingListener.onError(response.message())
                }

            }

            override fun onFailure(call: Call<GetServer>, t: Throwable) {
                Log.e("**TAG", "onFailure: " + t.message)
                Log.e("**TAG", "onFailure: " + t.cause)
                Log.e("**TAG", "onFailure: " + t.localizedMessage)
                call.cancel()
                ("getServerTask onFailure: "+t.message).log()

                pdfProcessingListener.onError("Something went wrong, Please try again!")

            }


        })}
        else{
            // Without a network the user sees a toast and the listener also gets onError.
            Toast.makeText(context, "No internet connection.", Toast.LENGTH_SHORT).show()
            pdfProcessingListener.onError("No internet connection.")
        }

    }


    private fun processFileForConversion() {
        var fileExtension = ""

        // Only "pdf", "docx", "pptx" and "xlsx" set an extension and subTool; any other value
        // leaves fileExtension empty.
        when (convertTo) {
            "pdf" -> {
                fileExtension = "pdf"
                subTool = "officepdf"
            }
            "docx" -> {
                fileExtension = "docx"
                subTool = "pdfword"
            }

            "pptx" -> {
                fileExtension = "pptx"
                subTool = "pdfpowerpoint"
            }
            "xlsx" -> {
                fileExtension = "xlsx"
                subTool = "pdfexcel"
            }

        }

        // Check if the file extension is valid
        if (fileExtension.isEmpty()) {
            // For other target formats the method returns here, with no request sent and no
            // listener call.
            return // If invalid, return early
        }

        // This base URL comes from the server picked during the lookup, not from the app's
        // resource URL.
        val builder = Retrofit.Builder()

            .baseUrl("https://${ApiConstants.currentserver}")
        val retrofit = builder.client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val request = retrofit.create(ClientRequest::class.java)

        // For example, "xlsx" gives extension "xlsx", subTool "pdfexcel" and subToolFinal
        // "pdfoffice", while only "pdf" gives "officepdf" in both.
        val subToolFinal = if (fileExtension != "pdf") {
            "pdfoffice"
        } else {
            "officepdf"
        }

        // Create the API integration call
        val call = request.processFileForConversation(
            subToolFinal,
            ApiConstants.currentaskid,
            ApiConstants.serverfilename,
            ApiConstants.actualFilename,
            "${ApiConstants.actualFilename}_Converted",
            convertTo,
            subTool,
            "7",
            "1",
            "true",
            System.currentTimeMillis().toString(),
            context.resources.getString(R.string.nameSite)


        )

        call.enqueue(object : Callback<ProcessResponse> {
            override fun onResponse(
                call: Call<ProcessResponse>,
                response: Response<ProcessResponse>
            ) {
                Log.d("processFileForConversion", "onResponse:${response.code()} ")

                if (response.code() == 200) {
                    // The download link is built from the stored server and task id, not read from
                    // the reply. It is passed with the extension so the caller can save the
                    // result.
                    val filePathUploaded = "https://${ApiConstants.currentserver}/v1/download/${ApiConstants.currentaskid}"

                    // Call the interface method to indicate processing is complete
                    pdfProcessingListener.pdfProcessingComplete(filePathUploaded, fileExtension)
                } else {
                    pdfProcessingListener.onError(response.message())
                }

            }

            override fun onFailure(call: Call<ProcessResponse>, t: Throwable) {
                Log.d("processFileForConversion", "onFailure:${t.message} ")

                // Call the interface method to indicate processing error
                pdfProcessingListener.onError("Something went wrong, Please try again!")
                call.cancel()
            }
        })
    }



    /**
     * This method is public but uses ApiConstants.currentaskid, so it expects a finished server
     * lookup.
     */
    fun uploadFileAndGetPercentage(filepath:String) {
        try {
            val file = File(filepath)

            // The output name sent later is this name plus "_Converted", so "report.pdf" becomes
            // "report.pdf_Converted".
            ApiConstants.actualFilename = file.name

            val filePath: String = file.absolutePath

                if (isFileSizeOk(filePath)) {
                    val request: ClientRequest =
                        ServiceGenerator().createService(ClientRequest::class.java)

                    // The task id goes as a text/plain part next to the file, which ties the
                    // upload to the lookup's task.
                    val descriptionString =
                        RequestBody.create(
                            "text/plain".toMediaTypeOrNull(),
                            ApiConstants.currentaskid
                        )

                    Log.d("uploadFileAndGetPercentage: ", "uploadFileAndGetPercentage $filepath")
                    // Every file is sent with media type application/pdf, and each progress
                    // percentage is passed straight to the listener.
                    val requestFile = ProgressRequestBody(
                        file,
                        "application/pdf",
                        object : ProgressRequestBody.UploadCallbacks {
                            override fun onProgressUpdate(percentage: Int) {

                                pdfProcessingListener.onProgressSent(percentage)
                            }

                            override fun onError() {
                                "progress onError".log()

                                Log.d("progress onError", "progress onError")

                                pdfProcessingListener.onError("error in uploading file")
                            }

                            override fun onFinish() {
                            }
                        })
                    val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
                    // If upload returns null, the safe call skips enqueue, so no request is made
                    // and the listener gets no call.
                    val uploadCall: Call<UploadFileResponse>? = request.upload(descriptionString, body)
                    uploadCall?.enqueue(object : Callback<UploadFileResponse> {
                        override fun onResponse(
                            call: Call<UploadFileResponse>,
                            response: Response<UploadFileResponse>
                        ) {
                            if (response.isSuccessful) {
                                val serverFileResponse = response.body()
                                // A missing serverfilename is stored as an empty string, and
                                // conversion still starts.
                                ApiConstants.serverfilename = serverFileResponse?.serverfilename ?: ""

                                processFileForConversion()
                            } else {
                                // For example, message "Bad Request" with error body
                                // {"error":{"message":"X"}} gives "Bad Request X". A body that is
                                // not valid JSON, or has no "error" object, gives just "Bad
                                // Request".
                                val message = if (response.errorBody() != null) {
                                    val errorJson = runCatching { JSONObject(response.errorBody()!!.string()) }.getOrNull()
                                    errorJson?.optJSONObject("error")?.optString("message")
                                        ?.let { response.message() + " " + it } ?: response.message()
                                } else response.message()

                                pdfProcessingListener.onError(message)

                            }
                        }

                        override fun onFailure(call: Call<UploadFileResponse>, t: Throwable) {

                            pdfProcessingListener.onError("Something went wrong, Please try again!")

                        }
                    })
                } else {

                    // This runs when isFileSizeOk rejects the file; nothing is uploaded.
                    pdfProcessingListener.onError("file size must be less then 30 Mb")
                }

        } catch (e: Exception) {

            // Any exception while building the upload becomes the generic error message.
            pdfProcessingListener.onError("Something went wrong, Please try again!")

        }


    }




}
