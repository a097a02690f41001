/*
 * Renders a banner that offers to download the current test's media files and then shows the
 * downloader's progress. The main composable first decides whether to show anything, using an
 * explicit forceHide flag or else the download state and the test's media URLs. It then picks an
 * icon and a body for the IDLE, DOWNLOADING or ERROR state. The Idle and Error bodies share one
 * button row: dismiss calls TestDownloader.dismiss(), and confirm launches
 * TestDownloader.downloadTest on a coroutine scope the banner keeps. All rendering is driven by
 * the DownloadProgress passed in, which defaults to TestDownloader.state.
 */
package cz.calbetix.test.ui.banner

import cz.calbetix.test.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Downloading
import androidx.compose.material.icons.filled.ErrorOutline
import preview.PreviewData
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import cz.calbetix.test.model.Test
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.theme.getDanger
import cz.calbetix.test.ui.theme.getDivider
import cz.calbetix.test.ui.theme.getOnSurfaceDisabled
import cz.calbetix.test.ui.viewmodel.appViewModel
import feature.DownloadProgress
import feature.DownloadStatus
import feature.TestDownloader
import app.test.viewmodel.TestViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Banner offering to download the test's media files.
 *
 * Three states: Idle (ask user), Downloading (progress), Error.
 * Shows nothing once the download is completed or dismissed,
 * or when the test has no media URLs.
 *
 * @param forceHide non-null overrides the state-based logic
 * @param progress  download progress state — defaults to the [TestDownloader] state
 */
@Composable
fun DownloadVideoFilesBanner(
    forceHide: Boolean? = null,
    progress: DownloadProgress = TestDownloader.state
) {
    val viewModel = appViewModel()
    // remember keeps one scope across recompositions, so every click in this banner launches on
    // the same scope, and the download runs on the IO dispatcher rather than the main thread.
    val scope = remember { CoroutineScope(Dispatchers.IO) }

    // An explicit forceHide wins; otherwise the state-based logic decides
    val shouldHide = forceHide ?: shouldHideBanner(progress, viewModel.jsonBasedTest)

    // Returning here emits nothing at all, not even the dividers. With forceHide = false the
    // banner renders even when the state is COMPLETED or DISMISSED; then none of the three bodies
    // below match, and only the dividers and the default Download icon appear.
    if (shouldHide) return

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
    ) {
        // Top divider — thin line separating banner from content above
        HorizontalDivider(color = MaterialTheme.colorScheme.getDivider())

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Icon
            Icon(
                imageVector = when (progress.state) {
                    // Any other state, including IDLE and a forced-visible COMPLETED or DISMISSED,
                    // falls through to the plain Download icon.
                    DownloadStatus.DOWNLOADING -> Icons.Filled.Downloading
                    DownloadStatus.ERROR -> Icons.Filled.ErrorOutline
                    else -> Icons.Filled.Download
                },
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = MaterialTheme.colorScheme.getOnSurfaceDisabled()
            )

            // The three ifs test the same state value, so at most one body is shown.
            Column {
                // Description — start=16, top=0, end=16, bottom=16
                if (progress.state == DownloadStatus.IDLE) {
                    Text(
                        text = stringResource(R.string.downloadBannerIdleText),
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 0.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        ),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium
                    )

                    // Button row — aligned to the end, 16dp end and bottom padding
                    ButtonRow(scope = scope, viewModel = viewModel, confirmButtonText = R.string.downloadBannerIdleButton)
                }
                if (progress.state == DownloadStatus.DOWNLOADING) {
                    DownloadingProgress(progress)
                }
                if (progress.state == DownloadStatus.ERROR) {
                    Text(
                        text = stringResource(R.string.downloadBannerErrorText),
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 0.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        ),
                        color = MaterialTheme.colorScheme.getDanger(),
                        style = MaterialTheme.typography.bodyMedium
                    )

                    // Error reuses the Idle row with only the label resource changed, so its
                    // confirm button calls downloadWithProgress again and launches a fresh
                    // downloadTest coroutine on the same scope.
                    ButtonRow(scope = scope, viewModel = viewModel, confirmButtonText = R.string.downloadBannerErrorButton)
                }
            }
        }

        // Bottom divider — thin line separating banner from content below
        HorizontalDivider(color = MaterialTheme.colorScheme.getDivider())
    }
}

/**
 * Row with the dismiss and confirm buttons of the download prompt.
 */
@Composable
private fun ButtonRow(
    scope: CoroutineScope,
    viewModel: TestViewModel,
    confirmButtonText: Int
) {
    // Arrangement.End pushes both buttons to the trailing edge, with dismiss placed before
    // confirm.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = 16.dp,
                bottom = 16.dp
            ),
        horizontalArrangement = Arrangement.End
    ) {
        // This click changes nothing local; the banner hides only once the progress it receives
        // reports DISMISSED.
        TextButton(onClick = { TestDownloader.dismiss() }) { Text(text = stringResource(R.string.downloadBannerDismissButton)) }
        Spacer(modifier = Modifier.width(8.dp))
        // confirmButtonText is a string resource id. The click returns at once because
        // downloadWithProgress only launches the coroutine.
        Button(onClick = { downloadWithProgress(scope, viewModel) }) { Text(text = stringResource(confirmButtonText)) }
    }
}

private fun shouldHideBanner(progress: DownloadProgress, test: Test): Boolean {
    // The state checks come first and short-circuit, so a COMPLETED or DISMISSED download hides
    // the banner without scanning the test. An empty URL list hides it whatever the state.
    return progress.state == DownloadStatus.COMPLETED ||
        progress.state == DownloadStatus.DISMISSED ||
        TestDownloader.collectMediaUrls(test).isEmpty()
}

/**
 * Starts downloading the test's media files in a coroutine.
 */
fun downloadWithProgress(scope: CoroutineScope, viewModel: TestViewModel) {
    // Does not wait for the download to finish; its progress is visible only through the
    // downloader's state.
    launchDownload(scope, viewModel)
}

/**
 * Launches the download coroutine.
 */
private fun launchDownload(scope: CoroutineScope, viewModel: TestViewModel) {
    scope.launch {
        // The test is read from the view model when the coroutine runs on the IO dispatcher, not
        // at the moment of the click.
        TestDownloader.downloadTest(viewModel.jsonBasedTest)
    }
}

// ── Preview ──────────────────────────────────────────────────────────

/**
 * Shows the download banner with a sample test.
 */
@Preview(showBackground = true)
@Composable
fun DownloadVideoFilesBannerPreview() {
    // Assigning testInstance before composing gives the preview a sample test in the view model
    // the banner reads, while the default TestDownloader state picks which body appears.
    appViewModel().testInstance = PreviewData.sampleTest().toTestInstance()
    AppThemePreview {
        DownloadVideoFilesBanner()
    }
}

// ── Internal ─────────────────────────────────────────────────────────

/**
 * Shows download progress — linear bar, current file percentage and done/total file count.
 */
@Composable
private fun DownloadingProgress(progress: DownloadProgress) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // The progress is passed as a lambda, so the fraction is computed whenever the indicator
        // reads it rather than once per composition.
        LinearProgressIndicator(
            progress = { progressFraction(progress) },
            modifier = Modifier.fillMaxWidth()
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Shows progressSingleFile as-is followed by a percent sign, with no scaling: 42 reads
            // "42%".
            Text(
                text = "${progress.progressSingleFile}%",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                style = MaterialTheme.typography.bodySmall
            )
            // Shows the file count as done/total, so three of ten finished files read "3/10".
            Text(
                text = "${progress.done}/${progress.total}",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Computes overall download progress as completed files divided by total files.
 */
private fun progressFraction(progress: DownloadProgress): Float {
    // done is converted to Float, so the division is floating point: 3 done of 4 total gives 0.75
    // rather than the integer 0. With total 0 the result is NaN (0/0) or Infinity instead of an
    // exception.
    return progress.done.toFloat() / progress.total
}
