/*
 * Shows the saved calculation conditions in a vertically scrolling list with a banner ad, and
 * opens the calculator screen either for a tapped row or for a new condition built from default
 * values. Both paths end in presentCalculator, which starts the calculator for a result under one
 * request code. onActivityResult then reacts only to that code when the result is RESULT_OK. The
 * list adapter is created in onCreate and is paused and resumed along with the activity, so
 * onCreate must run before onResume.
 */
package net.quaravex.fukurikeisan.activity.list

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.content.Intent
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import net.quaravex.fukurikeisan.AppConsts
import net.quaravex.fukurikeisan.R
import net.quaravex.fukurikeisan.activity.calculator.CalculatorActivity
import net.quaravex.fukurikeisan.activity.settings.SettingsActivity
import net.quaravex.fukurikeisan.databinding.CalcListActivityBinding
import net.quaravex.fukurikeisan.lib.calculator.CalcCondition
import net.quaravex.fukurikeisan.lib.core.AppContext
import net.quaravex.fukurikeisan.lib.core.AppError
import net.quaravex.fukurikeisan.lib.core.AppErrorCode
import net.quaravex.fukurikeisan.lib.dao.CalcConditionDAO
import net.quaravex.fukurikeisan.lib.dao.OpenHelper
import net.quaravex.sttoolbox.admob.AdMobBannerViewHolder2
import net.quaravex.sttoolbox.admob.AdMobInterstitialManager
import net.quaravex.sttoolbox.admob.AdMobUtils
import net.quaravex.sttoolbox.database.dao.Transaction

class CalcListActivity : AppCompatActivity() {
    companion object {
        /**
         * Request code for the calculator screen. presentCalculator sends it and onActivityResult
         * matches it, so both must keep using this constant.
         */
        const val ACTIVITY_REQUEST_CODE_CALC_CONDITION = 100
    }

    private lateinit var binding: CalcListActivityBinding

    private var layoutManager: RecyclerView.LayoutManager? = null

    private lateinit var listAdapter: ListAdapter

    /**
     * Created with the activity, but only attached to the layout and given its ad unit at the end
     * of onCreate, once binding exists.
     */
    private val adViewHolder = AdMobBannerViewHolder2(AdMobBannerViewHolder2.AdType.FlexibleWidth)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CalcListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // RecyclerView.
        val recyclerView = binding.recyclerView

        // ActionBar.
        this.supportActionBar?.setTitle(R.string.calcList)

        // ListAdapter.
        listAdapter = ListAdapter(this)
        // Tapping a row opens the calculator on that row's existing condition, which is the same
        // path the create button uses for a new one.
        listAdapter.onClickItem = { condition -> this.presentCalculator(condition) }

        // RecyclerViewに設定.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = listAdapter

        // LayoutManager.
        this.layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager

        // 電卓画面を開くためのフローティングボタン
        binding.createConditionButton.setOnClickListener {
            // A fresh condition with default values. The transaction below only gives it a name
            // before it is handed to the calculator.
            val condition = CalcCondition.createWithDefaultValues()

            val transaction = Transaction<AppError>()
            val e = transaction.run(OpenHelper.createAppHelper(this)) {
                val dao = CalcConditionDAO(it)

                // 上限チェック.
                return@run when (dao.countConditions() > AppConsts.MAX_NUMBER_OF_CALC_CONDITIONS) {
                    true -> AppError(AppErrorCode.CannotSaveConditionOverLimit)
                    else -> {
                        // The number is the current count plus one, so with 3 saved conditions the
                        // name is the newCalculation string followed by 4.
                        condition.name = this.getString(R.string.newCalculation)+(dao.countConditions()+1)
                        null
                    }
                }
            }

            // A non-null result means the limit was hit, so the user sees the localized error and
            // the calculator is not opened.
            if (e != null) {
                Toast.makeText(this, e.getLocalizedDescription(this), Toast.LENGTH_LONG).show()
            } else {
                presentCalculator(condition)
            }
        }

        // AdMobの広告表示の準備をする。
        val adUnitId = AdMobUtils.bannerAdUnitId(AppContext.shared.getString(R.string.adMobListBannerUnitId))
        adViewHolder.attachAndLoadAd(this, binding.adContainerView, binding.loadingContainerView, binding.loadingView, windowManager, adUnitId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            ACTIVITY_REQUEST_CODE_CALC_CONDITION -> {
                // Only a successful return from the calculator triggers anything, and then at most
                // one of two things: an interstitial ad when the manager says one is due,
                // otherwise the review flow.
                if (resultCode == RESULT_OK) {
                    // 電卓画面から帰ってきた場合はここを通る
                    if (AdMobInterstitialManager.shared.isPresentAdAtNextTime()) {
                        AdMobInterstitialManager.shared.presentAdIfNeeded(this)
                    } else {
                        AppContext.shared.launchReviewFlow(this)
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.home_actionbar, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.settingsButton -> {
                val intent = Intent(this, SettingsActivity::class.java)
                this.startActivity(intent)
                return true
            }
            R.id.debugButton -> {
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        listAdapter.resume()
    }

    override fun onPause() {
        // The adapter is paused before the superclass call, mirroring onResume, where it is
        // resumed after it.
        listAdapter.pause()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // 電卓画面を開く.
    private fun presentCalculator(condition: CalcCondition) {
        val intent = CalculatorActivity.createIntent(this, condition)
        // Started for a result so that onActivityResult can show an ad or a review prompt when the
        // calculator finishes with RESULT_OK.
        this.startActivityForResult(intent, ACTIVITY_REQUEST_CODE_CALC_CONDITION)
    }
}
