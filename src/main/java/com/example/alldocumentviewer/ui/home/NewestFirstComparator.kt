package com.example.alldocumentviewer.ui.home

import com.example.alldocumentviewer.models.HomeModel
import kotlin.comparisons.compareValues

// Orders documents by last modification time, newest first.
class NewestFirstComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // The arguments are swapped to give descending order. Entries without a file sort last.
        return compareValues((o2 as HomeModel).docFile?.lastModified(), (o1 as HomeModel).docFile?.lastModified())
    }
}
