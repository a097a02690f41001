/*
 * Shows a coin count inside a donut chart, next to a title and a description. When the count is
 * exactly zero, the card uses a danger tint and the empty-state strings; otherwise it uses a
 * success tint. The number and the background color animate over 1000 ms after a 300 ms delay, but
 * the chart data is rebuilt as soon as coins changes. The preview drives one card from buttons and
 * shows a second card fixed at zero.
 */
package cz.calbetix.test.ui

import cz.calbetix.test.R

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import cz.calbetix.test.ui.chart.DonutChart
import cz.calbetix.test.ui.chart.DonutChartData
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.theme.getDanger
import cz.calbetix.test.ui.theme.getSuccess
import cz.calbetix.test.util.EntitlementChecker

@Composable
fun CoinsCard(coins: Int) {
    // When the user is entitled, the composable returns before creating any state or layout, so
    // nothing is emitted.
    if (EntitlementChecker.isEntitled())
        return

    // On first composition the value starts at coins. Only later changes animate, so going from 25
    // to 0 makes the number fall over one second after a 300 ms pause.
    val animatedCoins by animateIntAsState(
        targetValue = coins,
        animationSpec = tween(durationMillis = 1000, delayMillis = 300),
        label = "coinsAnimation"
    )

    val maxCoins = 50
    // Keyed on coins, so the chart data is recreated only when the count changes, and the chart
    // gets the new value at once while the text is still animating.
    val data = remember(coins) {
        DonutChartData(maxCoins.toFloat(), coins.toFloat(), 0f, 0f)
    }
    // Only exactly zero picks the empty state; any other value, negatives included, takes the
    // success styling.
    val isAddren = coins == 0
    // The 35% alpha tint is composited over the theme surface, so both possible targets are
    // computed against surface rather than against whatever lies behind the card.
    val targetBackground =
        if (isAddren) MaterialTheme.colorScheme.getDanger().copy(alpha = 0.35f).compositeOver(MaterialTheme.colorScheme.surface) else
            MaterialTheme.colorScheme.getSuccess().copy(alpha = 0.35f).compositeOver(MaterialTheme.colorScheme.surface)
    val animatedBackground by animateColorAsState(
        targetValue = targetBackground,
        animationSpec = tween(durationMillis = 1000, delayMillis = 300),
        label = "animatedBackgroundColor"
    )

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        colors = CardDefaults.cardColors(containerColor = animatedBackground),
        elevation = CardDefaults.elevatedCardElevation()
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.size(72.dp),
                contentAlignment = Alignment.Center
            ) {
                DonutChart(
                    data = data,
                    modifier = Modifier.fillMaxSize()
                )
                // Drawn after the chart inside the same centered Box, so the number sits on top of
                // the donut's center.
                Text(
                    text = "$animatedCoins",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleLarge,
                    textAlign = TextAlign.Center
                )
            }
            // weight(1f) gives this column the width left over after the fixed 72 dp chart box, so
            // long text wraps instead of pushing the chart aside.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(if (isAddren) R.string.coinsEmptyTitle else R.string.coinsTitle),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium,
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = stringResource(if (isAddren) R.string.coinsEmptyDescription else R.string.coinsDescription),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 3,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun CoinsCardPreview() {
    // Keeping the count in remembered state lets the buttons recompose the first card and trigger
    // both animations.
    val coins = remember { mutableIntStateOf(25) }
    AppThemePreview {
        Surface {
            Column(horizontalAlignment = Alignment.Start) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // The buttons have no labels; from left to right they set 0, 25 and 50.
                    Button(onClick = { coins.intValue = 0 }) { }
                    Button(onClick = { coins.intValue = 25 }) { }
                    Button(onClick = { coins.intValue = 50 }) { }
                }
                CoinsCard(coins.intValue)
                // Fixed at zero, so the empty state always appears next to the interactive card.
                CoinsCard(0)
            }
        }
    }
}
