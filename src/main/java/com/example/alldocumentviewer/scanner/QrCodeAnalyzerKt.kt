package com.example.alldocumentviewer.scanner
