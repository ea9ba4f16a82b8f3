/*
 * Applies a flash choice from the camera header menu to the header icon and to the view model's
 * torch.
 */
package com.example.alldocumentviewer.ui.fragments

import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.databinding.CamHeaderBinding
import com.pdfreader.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils.FlashMenuModel
import com.pdfreader.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils.FlashStatusEnum

internal class ScannerFlashModeListener(private val binding: CamHeaderBinding, private val fragment: ScannerFragment) : (FlashMenuModel) -> Unit {
    override fun invoke(flashItem: FlashMenuModel) {
        // Only OnFlash lights the torch. AutoFlash and OffFlash both switch it off and differ only
        // in the icon they show. Any other type leaves the icon and the torch as they are.
        when (flashItem.type) {
            FlashStatusEnum.AutoFlash -> {
                binding.imgFlash.setImageResource(R.drawable.flash_auto)
                fragment.camViewModel.turnOffTorch()
            }

            FlashStatusEnum.OnFlash -> {
                binding.imgFlash.setImageResource(R.drawable.flash_vector)
                fragment.camViewModel.turnOnTorch()
            }

            FlashStatusEnum.OffFlash -> {
                binding.imgFlash.setImageResource(R.drawable.flash_off)
                fragment.camViewModel.turnOffTorch()
            }
            else -> {}
        }
    }


}
