/*
 * Keeps the coin count on the view model. A refresh refills it once its time has come, and each
 * consume takes one coin, except for entitled users.
 */
package feature

import app.test.viewmodel.TestViewModel
import cz.calbetix.test.util.EntitlementChecker

fun nowMillis(): Long = System.currentTimeMillis()

/**
 * Coins of the free version: each answer in practice takes one. When coinsRefreshedDate has
 * passed, the coins are full again and the next refresh is a day later.
 */
object CoinHelper {
    const val MAX_COINS = 50
    const val REFRESH_PERIOD_MILLIS = 24 * 60 * 60 * 1000L

    fun refresh(viewModel: TestViewModel) {
        if (viewModel.coinsRefreshedDate <= nowMillis()) {
            viewModel.coinsRemaining = MAX_COINS
            viewModel.coinsRefreshedDate = nowMillis() + REFRESH_PERIOD_MILLIS
        }
    }

    fun consume(viewModel: TestViewModel) {
        if (EntitlementChecker.isEntitled()) return
        refresh(viewModel)
        // The count stops at zero; a consume with no coins left changes nothing.
        if (viewModel.coinsRemaining > 0) viewModel.coinsRemaining--
    }
}
