/*
 * Item kinds: Repository tags listed files FILE, and FileGroupModel defaults to Header.
 */
package com.example.alldocumentviewer.scanner

enum class CamModuleType {
    ImagesToText,
    Docs,
    IDCard,
    Books,
    QrCode,
    Image,
    TEXT,
    Header,
    AddNewItem,
    FILE,
    PDF
}
