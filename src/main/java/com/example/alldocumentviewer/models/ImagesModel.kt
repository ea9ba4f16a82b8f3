/*
 * Holds a loaded bitmap with its path, its name and a changeable selection flag.
 */
package com.example.alldocumentviewer.models

import android.graphics.Bitmap

data class ImagesModel(
    val image : Bitmap,
    var isSelected : Boolean,
    val path : String ,
    val name : String

)
