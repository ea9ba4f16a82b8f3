/*
 * Handles a new file list for the home screen. The list goes to the fragment's adapter if one
 * exists. Then either the recycler view or the empty-state icon is shown, depending on whether the
 * list has items.
 */
package com.example.alldocumentviewer.ui.home

import com.example.alldocumentviewer.models.HomeModel
import com.example.alldocumentviewer.other.setGone
import com.example.alldocumentviewer.other.setVisible

internal class HomeFragmentShowFiles(
    private val fragment: HomeFragment
) : Function1<ArrayList<HomeModel>?, kotlin.Unit> {
  override fun invoke(list: ArrayList<HomeModel>?) {
    fragment.docFileAdapter?.setFileList(list!!)
    if (list.isNullOrEmpty()) {
      fragment.binding.rvDocFile.setGone()
      fragment.binding.noItemIcon.setVisible()
    } else {
      fragment.binding.rvDocFile.setVisible()
      fragment.binding.noItemIcon.setGone()
    }
  }
}
