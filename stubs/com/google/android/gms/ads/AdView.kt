// Stand-in for the ad SDK (com.google.android.gms:play-services-ads, not served here):
// a plain grey box of the ad size; loadAd reports onAdLoaded on the main looper, as a real
// load arrives later.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View

class AdView(context: Context) : View(context) {

    var adListener: AdListener? = null

    var adUnitId: String = ""

    private var adSize: AdSize? = null

    init {
        setBackgroundColor(Color.LTGRAY)
    }

    fun setAdSize(adSize: AdSize) {
        this.adSize = adSize
        requestLayout()
    }

    fun loadAd(adRequest: AdRequest) {
        Handler(Looper.getMainLooper()).post { adListener?.onAdLoaded() }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = adSize ?: return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val density = resources.displayMetrics.density
        setMeasuredDimension((size.width * density).toInt(), (size.height * density).toInt())
    }
}
