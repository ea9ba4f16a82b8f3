/*
 * Runs a given callback immediately on the caller's thread, holding no state.
 */
package com.example.alldocumentviewer.pdf_reader

import androidx.lifecycle.ViewModel

class PdfViewModel: ViewModel() {

    fun doAction(function:()->Unit){
        function()
    }
}
