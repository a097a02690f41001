/*
 * Shows a banner with a message and a button that opens another installed app and then closes the
 * current activity. Whether the banner appears depends on the caller's flag or, when that is null,
 * on whether the package manager can find a launch intent for PACKAGE_NAME. The same lookup runs
 * again on click to get the intent to start, so visibility and the button's action both depend on
 * that one package.
 */
package cz.calbetix.test.ui.banner

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import cz.calbetix.test.R
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.theme.getDivider

/**
 * Package that is looked up both to decide visibility and to launch on click.
 */
private const val PACKAGE_NAME = "sk.example.vodicak"

@Composable
fun UseFullVersionBanner(hidden: Boolean? = null) {
    val context = LocalContext.current
    // Without an explicit value the banner is shown only when the full version app is installed
    val isHidden = hidden ?: isAppNotInstalled(context)
    // Returning before anything is emitted leaves no trace in the layout, not even the divider.
    if (isHidden) return

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string._01_BANNER_TEXT),
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        Box(modifier = Modifier.fillMaxWidth().padding(end = 16.dp), contentAlignment = Alignment.CenterEnd) {
            Button(onClick = { onBannerClick(context) }, modifier = Modifier.padding(bottom = 16.dp)) {
                Text(
                    text = stringResource(R.string._01_BANNER_BUTTON),
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
        HorizontalDivider(color = MaterialTheme.colorScheme.getDivider())
    }
}

@Preview(showBackground = true)
@Composable
fun UseFullVersionBannerPreview() {
    AppThemePreview {
        // Passing false skips the package lookup, so the preview draws the banner whatever apps
        // are installed.
        UseFullVersionBanner(hidden = false)
    }
}

private fun onBannerClick(context: Context) {
    // If the composition context is not an Activity, the click does nothing.
    if (context is Activity) {
        openAppAndFinish(context)
    }
}

/**
 * Returns null when the package manager finds no launchable activity for the package.
 */
private fun getAppLaunchIntent(context: Context) = context.packageManager.getLaunchIntentForPackage(PACKAGE_NAME)

private fun isAppInstalled(context: Context) = getAppLaunchIntent(context) != null

private fun isAppNotInstalled(context: Context) = !isAppInstalled(context)

private fun openAppAndFinish(activity: Activity) {
    // If the intent is null at click time, the function returns before finish, so the current
    // activity stays open; starting first and finishing second launches the app from a
    // still-running activity.
    activity.startActivity(getAppLaunchIntent(activity) ?: return)
    activity.finish()
}
