/*
 * A loading dialog the user cannot cancel, with its window stretched to fill the screen.
 */
package com.seldarix.adsmodule

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup

// Full-screen loading shown while an ad is about to appear
class AppOpenLoading(activity: Activity) : Dialog(activity) {

    init {
        setContentView(R.layout.layout_app_open_loading)
        setCancelable(false)
        // A transparent window background leaves only the layout's own drawing visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
