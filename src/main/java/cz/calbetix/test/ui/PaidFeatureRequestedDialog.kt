/*
 * Shows a dialog for a paid-feature request, with its title, dismiss label and body chosen by
 * whether coins is zero. The confirm button opens the coin shop as a separate activity, logs a
 * checkout with the current coin count, and then dismisses. The dismiss button lets the feature go
 * ahead only when coins is above zero, and it always dismisses. The dialog stays up while it is
 * composed, so the caller's onDismiss is what removes it.
 */
package cz.calbetix.test.ui

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import cz.calbetix.test.R
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.util.AnalyticsLogger
import cz.calbetix.test.util.ExternalUrls

@Composable
internal fun PaidFeatureRequestedDialog(
    coins: Int,
    onContinueClicked: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The context is captured during composition because the click lambda runs later, outside
    // composition, and still needs it to start the shop activity.
    val context = LocalContext.current
    // Only zero selects the no-coins strings; every other value uses the coins variants, and the
    // dismiss label below follows the same rule.
    val title = if (coins == 0) {
        stringResource(R.string.titleNoCoins)
    } else {
        stringResource(R.string.titleCoins)
    }
    val dismissText = if (coins == 0) {
        stringResource(R.string.dismissNoCoins)
    } else {
        stringResource(R.string.dismissCoins)
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(
                onClick = {
                    val intent = Intent(Intent.ACTION_VIEW, ExternalUrls.coinShopUri()).apply {
                        // NO_HISTORY drops the shop activity once the user leaves it, and
                        // NEW_DOCUMENT opens it as its own entry in recents rather than inside
                        // this task.
                        addFlags(
                            Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT,
                        )
                    }
                    context.startActivity(intent)
                    AnalyticsLogger.logCheckout(coinsRemaining = coins)
                    onDismiss()
                },
            ) {
                // The confirm button has no text, only the 32dp coin image.
                Image(
                    painter = painterResource(id = R.drawable.coin),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                )
            }
        },
        dismissButton = {
            TextButton(
                onClick = {
                    // With coins available, this button proceeds with the paid feature
                    if (coins > 0) {
                        // The continue callback runs before onDismiss. With 3 coins a tap calls
                        // both, in that order; with 0 coins the same button only dismisses.
                        onContinueClicked()
                    }
                    onDismiss()
                },
            ) {
                Text(text = dismissText)
            }
        },
        title = { Text(text = title) },
        text = {
            Column(horizontalAlignment = Alignment.Start) {
                // Each branch puts two body texts 16dp apart.
                if (coins == 0) {
                    Text(
                        text = stringResource(R.string.bodyNoCoinsTitle),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = stringResource(R.string.bodyNoCoins),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                } else {
                    // The coin count picks the plural form and also fills the format argument, so
                    // counts such as 1 and 5 can get different wording, each showing its own
                    // number.
                    Text(
                        text = pluralStringResource(R.plurals.minutes, coins, coins),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = stringResource(R.string.bodyCoins),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                // The footer follows either branch after the same 16dp gap.
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.footer),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        },
    )
}

/**
 * Five coins renders the coins branch.
 */
@Preview(showBackground = true)
@Composable
fun PaidFeatureRequestedDialogPreview() {
    AppThemePreview {
        PaidFeatureRequestedDialog(coins = 5, {}, {})
    }
}

/**
 * Zero coins renders the no-coins branch with its different title, body and dismiss label.
 */
@Preview(showBackground = true)
@Composable
fun PaidFeatureRequestedDialogPreviewNoCoins() {
    AppThemePreview {
        PaidFeatureRequestedDialog(coins = 0, {}, {})
    }
}
