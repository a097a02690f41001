package cz.calbetix.test.ui.util

import androidx.compose.material3.CircularProgressIndicator

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import cz.calbetix.test.ui.MyTopAppBar
import cz.calbetix.test.ui.theme.AppThemePreview

/**
 * Keeps the top bar and its back action usable while content loads.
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
    ) {
        // The box fills the available space, so the progress bar sits in the centre.
        Box(modifier = Modifier.fillMaxSize()) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}

@Preview
@Composable
fun LoadingScaffoldPreview() {
    AppThemePreview {
        LoadingScaffold(title = "Title", onBackClick = {})
    }
}
