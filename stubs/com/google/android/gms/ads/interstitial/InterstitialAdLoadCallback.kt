// Stand-in for the AdMob SDK (not served): load callback of interstitial ads.
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.AdLoadCallback

open class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
