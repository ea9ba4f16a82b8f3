package com.example.alldocumentviewer.ui.fragments

import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil

// Opens the scanned text in a browser when confirmed and it is a valid URL.
internal class ScannerQrResultListener(private val strResult: String, private val fragment: ScannerFragment) : (Boolean) -> Unit {
   public override operator fun invoke(open: Boolean) {
      // Text that URLUtil rejects as a URL is ignored, even when open is true.
      if (open && URLUtil.isValidUrl(this.strResult)) {
         val uri: Uri = Uri.parse(this.strResult)
         val intent: Intent = Intent(Intent.ACTION_VIEW, uri)
         this.fragment.startActivity(intent)
      }

   }
}
