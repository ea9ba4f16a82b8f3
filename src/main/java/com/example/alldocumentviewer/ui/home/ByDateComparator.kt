/*
 * Orders HomeModel items newest first by file lastModified, with the arguments swapped to reverse
 * the order, so items without a file sort last.
 */
package com.example.alldocumentviewer.ui.home

import com.example.alldocumentviewer.models.HomeModel
import java.util.Comparator

class ByDateComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        return compareValues((p1 as HomeModel).docFile?.lastModified(), (p0 as HomeModel).docFile?.lastModified())
    }

}
