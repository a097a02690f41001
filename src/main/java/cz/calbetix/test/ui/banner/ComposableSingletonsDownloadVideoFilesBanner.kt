/*
 * Keeps composable lambdas as singleton values so each is built once and reused. It holds a button
 * label read from string resources and a preview that stacks three banners in a Column inside a
 * Surface.
 */
package cz.calbetix.test.ui.banner

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.calbetix.test.R
import feature.DownloadProgress
import feature.DownloadStatus

object ComposableSingletonsDownloadVideoFilesBanner {
    /**
     * The RowScope receiver lets this lambda fill a Row-scoped content slot, such as a Material3
     * button's.
     */
    val downloadButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.downloadVideoFilesButtonLabel))
    }

    // Shows the banner once for each download state
    val bannerPreviewColumn: @Composable () -> Unit = {
        Column {
            DownloadVideoFilesBanner(false, DownloadProgress(DownloadStatus.IDLE))
            DownloadVideoFilesBanner(false, DownloadProgress(DownloadStatus.DOWNLOADING, 12, 30, 42))
            DownloadVideoFilesBanner(false, DownloadProgress(DownloadStatus.ERROR))
        }
    }

    /**
     * Surface gives the banner column a themed background and content colour.
     */
    val bannerPreviewSurface: @Composable () -> Unit = {
        Surface(content = bannerPreviewColumn)
    }
}
