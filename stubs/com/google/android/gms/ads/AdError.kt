// Stand-in for the AdMob SDK (not served): an ad error (code, message).
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String)
