// Stand-in for the AdMob SDK (not served): the key class of the AdMob network extras in an AdRequest.
package com.google.ads.mediation.admob

class AdMobAdapter
