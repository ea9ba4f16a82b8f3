/*
 * Orders HomeModel items by file name using case-sensitive String order, and items without a file
 * sort first.
 */
package com.example.alldocumentviewer.ui.home

import com.example.alldocumentviewer.models.HomeModel
import java.util.Comparator

class ByNameComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int =
        compareValues((p0 as HomeModel).docFile?.name, (p1 as HomeModel).docFile?.name)
}
