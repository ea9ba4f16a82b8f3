package com.example.alldocumentviewer.ads

// Constants used in the OpenApp App ads
private const val AD_UNIT_ID = "ca-app-pub-3940256099942544/9257395921"
