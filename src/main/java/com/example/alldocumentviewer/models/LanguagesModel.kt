/*
 * Holds a language's display name, its code and a flag code, all fixed strings.
 */
package com.example.alldocumentviewer.models

data class LanguagesModel(
    val languageName : String,
    val LanguageCode : String,
    val flagCode : String
)
