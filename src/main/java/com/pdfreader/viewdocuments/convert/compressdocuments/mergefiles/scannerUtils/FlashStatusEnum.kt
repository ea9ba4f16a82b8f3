/*
 * Three flash modes as constants: automatic, on and off.
 */
package com.pdfreader.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils

enum class FlashStatusEnum {
    AutoFlash,
    OnFlash,
    OffFlash
}
