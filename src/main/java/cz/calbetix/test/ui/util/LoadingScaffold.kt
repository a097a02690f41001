/*
 * Shows a placeholder screen while something loads: a scaffold whose top app bar calls onBackClick
 * on its navigation click, with a circular progress indicator centred in the content area.
 */
package cz.calbetix.test.ui.util

import androidx.compose.material3.CircularProgressIndicator

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import cz.calbetix.test.ui.MyTopAppBar
import cz.calbetix.test.ui.theme.AppThemePreview

/**
 * There is no content slot, so the back navigation in the top bar is the only action the screen
 * offers.
 */
@Composable
fun LoadingScaffold(
    title: String,
    onBackClick: () -> Unit
) {
    Scaffold(
        topBar = {
            MyTopAppBar(
                title = title,
                onNavigationClick = onBackClick
            )
        }
    ) { innerPadding ->
        // The box fills the space below the top bar, so the progress bar sits in its centre.
        Box(modifier = Modifier.padding(innerPadding).fillMaxSize()) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}

@Preview
@Composable
fun LoadingScaffoldPreview() {
    AppThemePreview {
        // The empty lambda turns the back button into a no-op in the preview.
        LoadingScaffold(title = "Title", onBackClick = {})
    }
}
