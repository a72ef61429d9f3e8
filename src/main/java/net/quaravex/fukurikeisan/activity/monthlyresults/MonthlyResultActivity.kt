/*
 * Screen listing a calculation's results month by month. createIntent packs a condition and its
 * result into a Serializable Params extra. onCreate reads it back under the same key from
 * Functions.getIntentParamsKey and builds a MonthlyResultAdapter for the list view. It also
 * attaches and loads a banner ad into the binding's ad and loading views.
 */
package net.quaravex.fukurikeisan.activity.monthlyresults

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.io.Serializable
import net.quaravex.fukurikeisan.R
import net.quaravex.fukurikeisan.databinding.MonthlyResultActivityBinding
import net.quaravex.fukurikeisan.lib.calculator.CalcCondition
import net.quaravex.fukurikeisan.lib.calculator.CalcResult
import net.quaravex.fukurikeisan.lib.core.AppContext
import net.quaravex.fukurikeisan.lib.core.Functions
import net.quaravex.sttoolbox.admob.AdMobBannerViewHolder2
import net.quaravex.sttoolbox.admob.AdMobUtils

class MonthlyResultActivity : AppCompatActivity() {

    private lateinit var binding: MonthlyResultActivityBinding
    private lateinit var listAdapter: MonthlyResultAdapter
    private val adViewHolder = AdMobBannerViewHolder2(AdMobBannerViewHolder2.AdType.FlexibleWidth)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MonthlyResultActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setTitle(R.string.monthAhead)

        // The cast throws if this extra is missing, so the activity has to be started with an
        // intent built like createIntent's.
        val params = intent.getSerializableExtra(Functions.getIntentParamsKey(this)) as Params
        listAdapter = MonthlyResultAdapter(this, params.condition, params.result)
        binding.listView.adapter = listAdapter

        // 広告の表示
        val adUnitId =
                AdMobUtils.bannerAdUnitId(AppContext.shared.getString(R.string.adMobMonthlyResultsBannerUnitId))
        adViewHolder.attachAndLoadAd(this, binding.adContainerView, binding.loadingContainerView, binding.loadingView, windowManager, adUnitId)
    }

    /**
     * These lifecycle overrides only forward to super.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Serialized whole into the intent extra, so CalcCondition and CalcResult must be Serializable
     * as well.
     */
    class Params(val condition: CalcCondition, val result: CalcResult) : Serializable

    companion object {
        fun createIntent(context: Context, condition: CalcCondition, result: CalcResult): Intent {
            val params = Params(condition, result)
            return Intent(context, MonthlyResultActivity::class.java).apply {
                putExtra(Functions.getIntentParamsKey(context), params)
            }
        }
    }
}
