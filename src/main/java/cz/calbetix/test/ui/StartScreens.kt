/*
 * Holds the two entry screens. The splash shows the app name and moves on after a second. The
 * first-run welcome lists the test types and goes to the main menu once one is picked.
 */
package cz.calbetix.test.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cz.calbetix.test.app.ContentRepository
import cz.calbetix.test.ui.menu.TestTypesItems
import cz.calbetix.test.ui.viewmodel.appViewModel
import cz.calbetix.test.util.AnalyticsLogger
import kotlinx.coroutines.delay

/** Shows the app's name for a moment, then hands over to the next screen. */
@Composable
fun SplashScreen(nextScreenFun: () -> Unit) {
    // Keyed on Unit, so the delay starts once per entry into composition and nextScreenFun runs
    // once per entry.
    LaunchedEffect(Unit) {
        delay(1000)
        nextScreenFun()
    }
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.primary), contentAlignment = Alignment.Center) {
        Text(
            text = ContentRepository.application.name,
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
        )
    }
}

/** First run: the user chooses the test type to learn for, as in the drawer. */
@Composable
fun WelcomeScreen(goToMainMenu: () -> Unit) {
    val viewModel = appViewModel()
    // The column scrolls, so a long list of test types stays reachable on small screens.
    Column(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface).verticalScroll(rememberScrollState()).padding(16.dp)
    ) {
        Text(
            text = ContentRepository.application.name,
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
        )
        // Picking a type logs the type the view model holds at that moment, then leaves for the
        // main menu.
        TestTypesItems(onDismiss = {
            AnalyticsLogger.logWelcome(viewModel.testType)
            goToMainMenu()
        })
    }
}
