/*
 * Holds an optional icon, a title and a size defaulting to 1280 by 720.
 */
package com.example.alldocumentviewer.models

import android.graphics.drawable.Drawable

data class HdPowerModel(
    var icon:Drawable? = null,
    var title: String = "",
    var width: Int = 1280,
    var height: Int = 720
)
