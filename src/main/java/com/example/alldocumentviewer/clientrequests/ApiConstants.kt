package com.example.alldocumentviewer.clientrequests

object ApiConstants {
    // state of the current conversion: server and task given by getTaskServer, name of the uploaded file
    var currentserver = ""
    var currentaskid = ""
    var serverfilename = ""
    var actualFilename = ""
}
