/*
 * Declares one no-argument callback, removeFav, which passes no data to the implementer.
 */
package com.example.alldocumentviewer.interfaces

interface BookmarkListener {
    fun removeFav()
}
