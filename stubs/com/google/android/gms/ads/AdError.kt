// Stand-in for the AdMob SDK (not served): an ad error (code, message, domain).
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString(): String = "{ Code: $code, Message: $message, Domain: $domain }"
}
