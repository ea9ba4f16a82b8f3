package com.example.alldocumentviewer.clientrequests

object ApiConstants {
    // bearer token of the conversion service, sent by TokenInterceptor when set
    var token = ""
    // state of the current conversion: server and task given by getTaskServer, name of the uploaded file
    var currentserver = ""
    var currentaskid = ""
    var serverfilename = ""
    var actualFilename = ""
}
