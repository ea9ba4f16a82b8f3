/*
 * Declares one no-argument callback, removeRecent.
 */
package com.example.alldocumentviewer.interfaces

interface RecentListener {
    fun removeRecent()
}
