/*
 * Renders HistorySummary with a fixed four-attempt MockHistory.History.
 * ComposableSingletonsHistorySummaryKt exposes it as lambda1.
 */
package cz.calbetix.test.ui

import androidx.compose.runtime.Composable
import app.test.score.MockHistory
import java.util.Date

internal object ComposableSingletonsHistorySummaryKt1 {

    /**
     * Date() runs on every invocation, so the timestamps follow the current clock. The values 1 to
     * 4, the flags false, false, true, true and the trailing 2 stay fixed.
     */
    val INSTANCE: @Composable () -> Unit = {
        HistorySummary(
            MockHistory.History(
                listOf(
                    MockHistory.Attempt(
                        Date(),
                        1,
                        false,
                    ),
                    MockHistory.Attempt(
                        Date(),
                        2,
                        false,
                    ),
                    MockHistory.Attempt(
                        Date(),
                        3,
                        true,
                    ),
                    MockHistory.Attempt(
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
