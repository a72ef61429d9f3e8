/*
 * Edits one CalcCondition on a screen that shows its fields as list rows, edits them through
 * keypads, and saves or deletes it in the database. createIntent wraps the condition in Params
 * under the key from Functions.getIntentParamsKey, and onCreate unwraps it under the same key. A
 * row tap is dispatched by rowType to a didSelect method. That method configures the shared
 * decimalPadView or the textPadView and presents it with a listener bound to that row type. On
 * completion, the listener passes the value to the adapter's update method for that type. Save and
 * delete each run inside a Transaction and then close the screen with RESULT_OK.
 */
package net.quaravex.fukurikeisan.activity.calculator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import java.io.Serializable
import net.quaravex.fukurikeisan.AppConsts
import net.quaravex.fukurikeisan.R
import net.quaravex.fukurikeisan.activity.monthlyresults.MonthlyResultActivity
import net.quaravex.fukurikeisan.databinding.CalculatorActivityBinding
import net.quaravex.fukurikeisan.lib.calculator.CalcCondition
import net.quaravex.fukurikeisan.lib.core.AppContext
import net.quaravex.fukurikeisan.lib.core.Functions
import net.quaravex.fukurikeisan.lib.dao.CalcConditionDAO
import net.quaravex.fukurikeisan.lib.dao.OpenHelper
import net.quaravex.sttoolbox.admob.AdMobBannerViewHolder2
import net.quaravex.sttoolbox.admob.AdMobInterstitialManager
import net.quaravex.sttoolbox.admob.AdMobUtils
import net.quaravex.sttoolbox.database.dao.Transaction
import net.quaravex.sttoolbox.view.keypad.DecimalKeypadView
import net.quaravex.sttoolbox.view.keypad.TextPadView

class CalculatorActivity : AppCompatActivity()
{
    /**
     * Serializable holder so the condition can travel as an intent extra; condition must be
     * non-null or onCreate's !! throws.
     */
    class Params : Serializable {
        var condition: CalcCondition? = null
    }

    private lateinit var binding: CalculatorActivityBinding
    private lateinit var condition: CalcCondition
    private lateinit var adapter: CalcConditionAdapter
    private val adViewHolder = AdMobBannerViewHolder2(AdMobBannerViewHolder2.AdType.FlexibleWidth)
    private var wasCalledOnResume = false

    companion object {
        /**
         * Puts Params under the same key that onCreate reads back, so the two must use the same
         * Functions.getIntentParamsKey.
         */
        fun createIntent(context: Context, condition: CalcCondition): Intent {
            val params = Params()
            params.condition = condition
            val intent = Intent(context, CalculatorActivity::class.java)
            intent.putExtra(Functions.getIntentParamsKey(context), params)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalculatorActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setTitle(getString(R.string.navTitleCalculation))

        // The cast throws if the extra is missing or is not Params.
        val params = intent.getSerializableExtra(Functions.getIntentParamsKey(this)) as Params
        val newCondition = params.condition!!
        condition = newCondition

        // The adapter gets the same CalcCondition instance that save() persists and that the
        // delete button reads its id from.
        adapter = CalcConditionAdapter(this, newCondition)
        adapter.setListener(CalcConditionAdapterListener())

        binding.listView.setAdapter(adapter)
        binding.listView.setOnItemClickListener(OnListItemClickListener())

        // The screen closes only when save() returns true; otherwise it stays open with the edits
        // intact.
        binding.saveButton.setOnClickListener {
            if (save()) {
                setResult(RESULT_OK)
                finish()
            }
        }

        binding.deleteButton.setOnClickListener {
            // Deletes by condition.id, then reports RESULT_OK and closes whatever the transaction
            // returns.
            Transaction<Boolean>().run(OpenHelper.createAppHelper(this)) {
                CalcConditionDAO(it).deleteConditionByID(condition.id)
                true
            }
            setResult(RESULT_OK)
            finish()
        }

        // Ad
        val unitID = AdMobUtils.bannerAdUnitId(AppContext.shared.getString(R.string.adMobListBannerUnitId))
        // The banner is loaded into adContainerView, with the loading views shown by the holder
        // while it loads.
        adViewHolder.attachAndLoadAd(this, binding.adContainerView, binding.loadingContainerView, binding.loadingView, windowManager, unitID)
    }

    override fun onResume() {
        super.onResume()
        wasCalledOnResume = true
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // -----------------------------------------------------
    // Actions
    // -----------------------------------------------------

    /**
     * 保存する
     */
    private fun save(): Boolean {
        // The block always yields true after saveCondition, so success is false only when
        // Transaction.run itself returns false.
        val success = Transaction<Boolean>().run(OpenHelper.createAppHelper(this)) {
            CalcConditionDAO(it).saveCondition(condition)
            true
        }
        if (!success) {
            return false
        }

        // The interstitial significant event is counted only after a successful save.
        AdMobInterstitialManager.shared.addSignificantEvent(applicationContext)
        return true
    }

    /**
     * 値を変更する
     */
    private fun presentCurrencyKeypad(rowType: CalcRow.RowType, value: Long, maxValue: Long) {
        // Whole-number entry from 0 up to the caller's cap, e.g. AppConsts.MAX_PRINCIPAL for the
        // principal, with no prefix or suffix.
        binding.decimalPadView.suffix = ""
        binding.decimalPadView.minValue = 0
        binding.decimalPadView.maxValue = maxValue
        binding.decimalPadView.minFractionDigits = 0
        binding.decimalPadView.maxFractionDigits = 0
        binding.decimalPadView.prefix = ""
        binding.decimalPadView.suffix = ""
        binding.decimalPadView.present(value, true, LongKeypadViewListener(rowType))
    }

    /**
     * Rates allow 1 to 3 fraction digits and show a "%" suffix.
     */
    private fun presentRateKeypad(rowType: CalcRow.RowType, value: Double) {
        binding.decimalPadView.minValue = 0
        binding.decimalPadView.maxValue = AppConsts.MAX_INPUT_RATE
        binding.decimalPadView.minFractionDigits = 1
        binding.decimalPadView.maxFractionDigits = 3
        binding.decimalPadView.prefix = ""
        binding.decimalPadView.suffix = "%"

        // The stored fraction is scaled to percent for display, e.g. 0.035 is shown as 3.5.
        binding.decimalPadView.present(value * 100, true, RateKeypadViewListener(rowType))
    }

    private fun didSelectName() {
        // Uses the separate textPadView; a cancelled edit leaves the name unchanged.
        binding.textPadView.present(condition.name, true, TextPadViewListener(CalcRow.RowType.Name))
    }

    private fun didSelectPrincipal() {
        presentCurrencyKeypad(CalcRow.RowType.Pricipal, condition.principal, AppConsts.MAX_PRINCIPAL)
    }

    private fun didSelectMonthlyReservedAmount() {
        presentCurrencyKeypad(CalcRow.RowType.MonthlyReservedAmount, condition.monthlyReservedAmount, AppConsts.MAX_MONTHLY_RESERVED_AMOUNT)
    }

    private fun didSelectAnnualInterestRate() {
        presentRateKeypad(CalcRow.RowType.AnnualInterestRate, condition.annualInterestRate)
    }

    private fun didSelectAnnualCostRate() {
        presentRateKeypad(CalcRow.RowType.AnnualCostRate, condition.annualCostRate)
    }

    private fun didSelectPeriod() {
        // Period entry is whole years from 1 to AppConsts.MAX_PERIOD; the suffix that ends up
        // shown is the year string assigned below.
        binding.decimalPadView.suffix = binding.decimalPadView.decimalSeparator
        binding.decimalPadView.minValue = 1
        binding.decimalPadView.maxValue = AppConsts.MAX_PERIOD
        binding.decimalPadView.minFractionDigits = 0
        binding.decimalPadView.maxFractionDigits = 0
        binding.decimalPadView.prefix = ""
        binding.decimalPadView.suffix = resources.getString(R.string.year)
        // The value comes back through IntegerKeypadViewListener, so it is applied as an Int.
        binding.decimalPadView.present(condition.period, true, IntegerKeypadViewListener(CalcRow.RowType.Period))
    }

    // -----------------------------------------------------
    // CalcConditionAdapter.Listener
    // -----------------------------------------------------

    private inner class CalcConditionAdapterListener: CalcConditionAdapter.Listener {
        override fun onClickMonthAheadButton() {
            // Requires the adapter's result row to already hold a result, since !! throws
            // otherwise; the monthly screen gets both the condition and that result.
            val result = adapter.resultRow.result!!
            val intent = MonthlyResultActivity.createIntent(this@CalculatorActivity, condition, result)
            startActivity(intent)
        }
    }

    // -----------------------------------------------------
    // OnListItemClickListener
    // -----------------------------------------------------

    private inner class OnListItemClickListener: AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            // Items that are not CalculatorRow are ignored, and so are row types without an editor
            // through the else branch.
            val row = adapter.getItem(position) as? CalculatorRow ?: return
            when (row.rowType) {
                CalcRow.RowType.Name              -> didSelectName()
                CalcRow.RowType.Pricipal          -> didSelectPrincipal()
                CalcRow.RowType.MonthlyReservedAmount -> didSelectMonthlyReservedAmount()
                CalcRow.RowType.AnnualInterestRate -> didSelectAnnualInterestRate()
                CalcRow.RowType.AnnualCostRate     -> didSelectAnnualCostRate()
                CalcRow.RowType.Period -> didSelectPeriod()
                else -> {}
            }
        }
    }

    private inner class TextPadViewListener(private val rowType: CalcRow.RowType) : TextPadView.Listener {
        override fun onComplete(text: String, isCancelled: Boolean) {
            // A cancelled text entry makes no change to the row.
            if (isCancelled) {
                return
            }
            adapter.updateRowStringValue(rowType, text)
        }
    }

    private inner class LongKeypadViewListener(private val rowType: CalcRow.RowType) : DecimalKeypadView.Listener {
        override fun onChangeValue(value: Number?) {
        }

        override fun onDone(value: Number?, isCancelled: Boolean) {
            // toLong drops any fraction, though the currency keypad allows no fraction digits.
            adapter.updateRowLongValue(rowType, value!!.toLong())
        }

        override fun onCancel() {
        }
    }

    private inner class IntegerKeypadViewListener(private val rowType: CalcRow.RowType) : DecimalKeypadView.Listener {
        override fun onChangeValue(value: Number?) {
        }

        override fun onDone(value: Number?, isCancelled: Boolean) {
            // Period values are applied as Int, matching the whole-number keypad set up in
            // didSelectPeriod.
            adapter.updateRowIntValue(rowType, value!!.toInt())
        }

        override fun onCancel() {
        }
    }

    private inner class RateKeypadViewListener(private val rowType: CalcRow.RowType) : DecimalKeypadView.Listener {
        override fun onChangeValue(value: Number?) {
        }

        override fun onDone(value: Number?, isCancelled: Boolean) {
            // The keypad shows percent; the condition stores a fraction
            adapter.updateRowDoubleValue(rowType, value!!.toDouble() / 100)
        }

        override fun onCancel() {
        }
    }
}
