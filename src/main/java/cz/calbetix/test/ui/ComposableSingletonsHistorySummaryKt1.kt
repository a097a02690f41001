package cz.calbetix.test.ui

import androidx.compose.runtime.Composable
import history.TestHistory
import java.util.Date

internal object ComposableSingletonsHistorySummaryKt1 {

    /**
     * Four attempts numbered 1 to 4, all stamped with the current time at composition; the first
     * two carry false, the last two true, and History receives 2.
     */
    val INSTANCE: @Composable () -> Unit = {
        HistorySummary(
            TestHistory.History(
                listOf(
                    TestHistory.Attempt(
                        Date(),
                        1,
                        false,
                    ),
                    TestHistory.Attempt(
                        Date(),
                        2,
                        false,
                    ),
                    TestHistory.Attempt(
                        Date(),
                        3,
                        true,
                    ),
                    TestHistory.Attempt(
                        Date(),
                        4,
                        true,
                    ),
                ),
                2,
            ),
        )
    }
}
