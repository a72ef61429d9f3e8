/*
 * Checks Calculator's monthly and yearly results against compound-interest figures worked out by
 * hand, and builds each run from a fresh CalcCondition through one helper. The expected numbers
 * show that interest accrues each month at the net rate, interest minus cost. That interest is
 * held apart and only added to the principal in December, each amount is rounded down, and
 * out-of-range totals are clamped.
 */
package net.quaravex.fukurikeisan.lib.calculator

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalculatorTest {
    private fun calculate(principal: Long, monthly: Long, rate: Double, cost: Double, years: Int) =
        Calculator().calculate(CalcCondition().apply {
            this.principal = principal
            monthlyReservedAmount = monthly
            annualInterestRate = rate
            annualCostRate = cost
            period = years
        })

    @Test
    fun interestAfterCostIsFoldedInEachDecember() {
        // (15% - 3%) / 12 is 1% a month: 12 on 1,250 each month.
        val result = calculate(1250, 0, 0.15, 0.03, 1)
        val months = result.yearlyResults.single().monthlyResults
        assertEquals(12, months.size)
        assertEquals(1250L, months[10].totalPrincipal)
        // Eleven months at 12 each give 132, still held apart from the 1,250 principal.
        assertEquals(132L, months[10].reservedInterest)
        // December first folds the 132 into the principal and then earns 1% of 1,382, rounded down
        // to 13. The year ends at 1,395 with 132 + 13 = 145 of interest.
        assertEquals(1382L, months[11].totalPrincipal)
        assertEquals(13L, months[11].reservedInterest)
        assertEquals(145L, months[11].totalInterest)
        assertEquals(1395L, result.finalAssets)
        assertEquals(145L, result.finalProfit)
    }

    @Test
    fun totalInvestmentCountsEveryPaidMonth() {
        val result = calculate(1250, 100, 0.15, 0.03, 2)
        // The total is 1,250 plus 24 payments of 100. The first month of year two already counts
        // its own payment, so it shows 1,250 + 13 × 100 = 2,550.
        assertEquals(3650L, result.totalInvestimentAmount)
        assertEquals(2550L, result.yearlyResults[1].monthlyResults[0].totalInvestimentAmount)
        assertEquals(4268L, result.finalAssets)
        assertEquals(618L, result.finalProfit)
    }

    @Test
    fun amountsAreClampedButLossesKept() {
        val huge = calculate(999_999_999, 9_999_999, 9.99, 0.0, 99)
        assertEquals(999_999_999_999L, huge.finalAssets)
        // The total is 999,999,999 plus 99 × 12 payments of 9,999,999. Only the assets hit the
        // cap, and the profit is taken from the capped value.
        assertEquals(12_879_998_811L, huge.totalInvestimentAmount)
        assertEquals(999_999_999_999L - 12_879_998_811L, huge.finalProfit)

        val loss = calculate(1250, 0, 0.0, 0.12, 1)
        // At -1% a month, rounded down, eleven months of -13 leave 1,107 at the December fold, and
        // December's -12 then gives 1,095.
        assertEquals(1095L, loss.finalAssets)
        assertEquals(-155L, loss.finalProfit)
    }
}
