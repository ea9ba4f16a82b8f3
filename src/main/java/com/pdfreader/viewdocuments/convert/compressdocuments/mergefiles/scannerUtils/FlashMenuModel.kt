package com.pdfreader.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils

// flash mode chosen in the scanner's flash menu
data class FlashMenuModel(var type: FlashStatusEnum = FlashStatusEnum.OffFlash)
