/*
 * Holds a filter's name, its preview bitmap and the selection flag that FilterEffectsAdapter
 * toggles. Equality and hash include isSelected. Bitmap does not override equals, so two previews
 * with identical pixels but different objects compare unequal.
 */
package com.example.alldocumentviewer.scanner

import android.graphics.Bitmap

data class FilterEffectModel(
    var filterName: String,
    var image: Bitmap,
    var isSelected: Boolean,
) {
    override fun hashCode(): Int {
        var result = filterName.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + if (isSelected) 1 else 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterEffectModel) return false
        if (filterName != other.filterName) return false
        if (image != other.image) return false
        if (isSelected != other.isSelected) return false
        return true
    }
}
