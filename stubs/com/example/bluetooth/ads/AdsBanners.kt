// Stand-in for the maker's banner module com.example.bluetooth.ads (not served): the shared
// AdsBanners instance that Ads.adsBanners() hands out.
package com.example.bluetooth.ads

class AdsBanners private constructor() {
    companion object {
        private var instance: AdsBanners? = null

        @JvmStatic
        fun adsBanner(): AdsBanners = instance ?: AdsBanners().also { instance = it }
    }
}
