/*
 * Builds the settings screen from three categories of list rows: the question count, the
 * statistics wipes, and other options and links. The dropdown rows read and write the default
 * SharedPreferences directly, under keys taken from string resources, while dark mode goes through
 * the shared TestViewModel. Each wipe sits behind a confirmation dialog, clears the score stores
 * first and then asks the view model to reload its test data. Navigation is left to the caller
 * through the three callbacks.
 */
package cz.calbetix.test.ui.settings

import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Lock

import android.content.Intent
import androidx.activity.compose.LocalActivity
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import cz.calbetix.test.R
import app.test.score.MockHistory
import app.test.score.QuestionScores
import feature.FeedbackEmailSender
import cz.calbetix.test.app.ContentRepository
import cz.calbetix.test.ui.MyTopAppBar
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.util.ListCaption
import cz.calbetix.test.ui.viewmodel.appViewModel
import cz.calbetix.test.util.ExternalUrls

/**
 * onRate and onDisclaimer default to doing nothing, which the preview relies on. They are reached
 * only when the content offers a rate link or a disclaimer.
 */
@Composable
fun SettingsScreen(onBackClick: () -> Unit, onRate: () -> Unit = {}, onDisclaimer: () -> Unit = {})
{
    // act and ctx are read here, during composition, because the click lambdas below run outside
    // composition and cannot read CompositionLocals themselves.
    val act = LocalActivity.current
    val ctx = LocalContext.current
    // This is the view model kept in App's store, so the wipes below reload the same data the
    // other screens show.
    val testViewModel = appViewModel()

    Scaffold(
        topBar = { MyTopAppBar(stringResource(R.string.settingsTitle), containerColor = MaterialTheme.colorScheme.surface, onNavigationClick = onBackClick) },
        bottomBar = {},
    ) { padding ->

        Column(modifier = Modifier.fillMaxSize().padding(padding).background(MaterialTheme.colorScheme.surface), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start)
        {
            SettingsCategory(stringResource(R.string.generalSettings))
            {
                QuestionCountPreference()
            }

            SettingsCategory(stringResource(R.string.testStatistics))
            {
                WipeHistoryPreference(R.string.clearMockHistory, R.string.clearMockHistoryMessage)
                {
                    // Data is cleared first and reloaded after, so the view model never keeps
                    // figures from before the wipe.
                    MockHistory.clear(testViewModel.testType)
                    testViewModel.loadTestData()
                }

                // Only the question scores are reset here; the mock history of the test type
                // stays.
                WipeHistoryPreference(R.string.resetHardQuestions, R.string.reset)
                {
                    QuestionScores.reset()
                    testViewModel.loadTestData()
                }

                WipeHistoryPreference(R.string.clearAllData, R.string.rewindTest)
                {
                    // Mock history is cleared only for the current test type. QuestionScores.reset
                    // takes no type, and the reload follows both calls.
                    MockHistory.clear(testViewModel.testType)
                    QuestionScores.reset()
                    testViewModel.loadTestData()
                }
            }

            SettingsCategory(stringResource(R.string.other))
            {
                // The switch shows testViewModel.darkMode and writes the new value straight back
                // to that property.
                BooleanPreference(R.string.darkMode, testViewModel.darkMode) { testViewModel.darkMode = it }
                ImageSizePreference()

                val onPrivacyPolicy: () -> Unit =
                {
                    Intent(Intent.ACTION_VIEW, ExternalUrls.privacyPolicy()).run {
                        // NO_HISTORY drops the viewer from the back stack once the user leaves it.
                        // NEW_DOCUMENT opens it as a separate entry in recents.
                        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                        ctx.startActivity(this)
                    }
                }

                // A local function, passed on below as a function reference; it captures act from
                // the composition.
                fun onReportIssue()
                {
                    // LocalActivity can be null when the screen is not hosted by an activity, as
                    // in the preview. The report is then skipped without notice.
                    val senderActivity = act ?: return
                    FeedbackEmailSender.sendReport(senderActivity, null)
                }

                ActionPreference(Icons.Outlined.Lock, R.string.privacyPolicy, onPrivacyPolicy)
                ActionPreference(Icons.Default.Email, R.string.reportIssue, ::onReportIssue)
                // The disclaimer is offered again only when the content has one.
                if (ContentRepository.application.disclaimer != null)
                    ActionPreference(Icons.Outlined.Info, R.string.disclaimerTitle, onDisclaimer)

                // rating is offered only when a rating link is available
                if (ContentRepository.application.rateLink != null)
                    ActionPreference(Icons.Outlined.Info, R.string.rateApp, onRate)
            }
        }
    }
}

/**
 * Wraps a group of rows under a caption: a full-width column with the title padded 16 dp from the
 * side and the top, then the rows the caller composes, then a divider.
 */
@Composable
private fun SettingsCategory(title: String, content: @Composable () -> Unit)
{
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start)
    {
        ListCaption(text = title, modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp))
        content()
        // Each category ends with a divider, so the last one also gets one.
        HorizontalDivider(Modifier.padding(vertical = 0.dp))
    }
}

/**
 * Tapping anywhere on the row passes the negated current value, while the switch passes its own
 * new state; both go to onValueChange. The row shows only the value it is given, so the caller
 * must store the change for the switch to move.
 */
@Composable
private fun BooleanPreference(@StringRes title: Int, value: Boolean, onValueChange: (Boolean) -> Unit)
{
    ListItem(
        headlineContent = { Text(stringResource(title)) },
        modifier = Modifier.clickable { onValueChange(!value) },
        trailingContent = { Switch(checked = value, onCheckedChange = onValueChange) })
}


/**
 * The icon has no content description, so screen readers announce only the title.
 */
@Composable
private fun ActionPreference(icon: ImageVector, @StringRes title: Int, onClick: () -> Unit)
{
    ListItem(
        headlineContent = { Text(stringResource(title)) },
        modifier = Modifier.clickable { onClick() },
        trailingContent = { Icon(imageVector = icon, contentDescription = null) })
}

/**
 * Entries are the labels shown and values are the strings stored, matched by position; "16:9" is
 * the value assumed when nothing is stored.
 */
@Composable
private fun ImageSizePreference()
{

    val ctx = LocalContext.current
    val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)
    val key = stringResource(R.string.imageSizeKey)
    val title = stringResource(R.string.imageSizeTitle)
    val entries = stringArrayResource(R.array.imageSizeEntries)
    val values = stringArrayResource(R.array.imageSizeValues)
    // The preference is read again on every composition. edit uses apply, which updates the
    // in-memory value at once, so closing the menu recomposes and shows the new choice.
    val currentValue = prefs.getString(key, "16:9")
    // indexOf gives -1 when the stored value is not in the values array, for example a value
    // dropped from the array later. coerceAtLeast(0) then falls back to the first entry rather
    // than failing.
    val currentIndex = values.indexOf(currentValue ?: "16:9").coerceAtLeast(0)
    // This literal label is used only when the entries array has no item at the index found, for
    // example when it is empty.
    val currentEntry = entries.getOrNull(currentIndex) ?: "Střední"
    // Whether the menu is open is kept only in composition, so it starts closed each time the row
    // enters the screen.
    var expanded by remember { mutableStateOf(false) }

    // The whole row opens the menu, and the DropdownMenu is placed inside the Row so it is
    // anchored to it.
    Row(modifier = Modifier.fillMaxWidth().clickable { expanded = true }, verticalAlignment = Alignment.Top)
    {
        ListItem(headlineContent = { Text(title) }, trailingContent = { Text(currentEntry) })

        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false })
        {
            // values[index] needs the values array to have at least as many items as entries; if
            // it is shorter, picking one of the extra entries throws.
            entries.forEachIndexed{ index, entry ->
                DropdownMenuItem(text = { Text(entry) }, onClick = { prefs.edit { putString(key, values[index]) }; expanded = false })
            }
        }
    }
}

/**
 * Follows the same pattern as the image size, for the number of questions. Unlike the other rows
 * it is internal, so other screens of the module can place it too.
 */
@Composable
internal fun QuestionCountPreference()
{

    val ctx = LocalContext.current
    val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)
    val key = stringResource(R.string.questionCountKey)
    val title = stringResource(R.string.questionCountTitle)
    val entries = stringArrayResource(R.array.questionCountEntries)
    val values = stringArrayResource(R.array.questionCountValues)
    val currentValue = prefs.getString(key, "0")
    // As with the image size, an unknown or unset value ("0" when the key is missing and "0" is
    // not listed) shows the first entry.
    val currentIndex = values.indexOf(currentValue ?: "0").coerceAtLeast(0)
    // For example, with values ["20", "50"] and nothing stored, "0" gives index -1, which is
    // coerced to 0, so "20"'s label is shown; the literal "50" appears only when entries is empty.
    val currentEntry = entries.getOrNull(currentIndex) ?: "50"
    var expanded by remember { mutableStateOf(false) }

    Row(modifier = Modifier.fillMaxWidth().clickable { expanded = true }, verticalAlignment = Alignment.Top)
    {
        ListItem(headlineContent = { Text(title) }, trailingContent = { Text(currentEntry) })
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false })
        {
            entries.forEachIndexed{ index, entry ->
                DropdownMenuItem(text = { Text(entry) }, onClick = { prefs.edit { putString(key, values[index]) }; expanded = false })
            }
        }
    }
}

/**
 * The wipe itself is handed to WipeHistoryDialog as onConfirm, so the row never calls it directly;
 * the dialog's last argument closes it by clearing showDialog.
 */
@Composable
private fun WipeHistoryPreference(@StringRes title: Int, @StringRes confirmMessage: Int, onConfirm: () -> Unit)
{
    // The dialog is composed only while this flag is true, and the flag is kept per row, so each
    // wipe has its own dialog.
    var showDialog by remember { mutableStateOf(false) }

    if (showDialog)
        // The dialog title is always the statistics heading. "?" is appended to every confirmation
        // message.
        WipeHistoryDialog(stringResource(R.string.testStatistics), stringResource(confirmMessage) + "?", onConfirm, { showDialog = false })

    ListItem(
        headlineContent = { Text(stringResource(title)) },
        modifier = Modifier.clickable { showDialog = true },
        trailingContent = { Icon(imageVector = Icons.Filled.Delete, contentDescription = null) })
}

/**
 * The preview passes only onBackClick and relies on the defaults of the other callbacks.
 */
@Preview(showBackground = true)
@Composable fun SettingsScreenPreview(): Unit = AppThemePreview { SettingsScreen(onBackClick = {}) }
