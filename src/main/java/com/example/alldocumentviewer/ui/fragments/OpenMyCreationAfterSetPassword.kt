/*
 * Navigates from the password-encrypted screen to the my-creation destination through the
 * fragment's nav controller when invoked.
 */
package com.example.alldocumentviewer.ui.fragments

import androidx.navigation.fragment.findNavController
import com.example.alldocumentviewer.R

internal class OpenMyCreationAfterSetPassword(
    private val fragment: PasswordEncryptedFragment,
) : Function0<Unit> {
  override operator fun invoke() {
		fragment.findNavController()
			.navigate(R.id.action_passwordEncryptedFragment_to_myCreation)
  }
}
