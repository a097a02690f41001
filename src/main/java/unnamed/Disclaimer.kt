/*
 * Shows a scrollable, centered disclaimer screen with a decorative info icon, a bold title, the
 * disclaimer text read from the content repository and a confirm button. Pressing the button
 * records in the app view model that the disclaimer was understood, then returns control through
 * onDismiss. A preview renders the screen inside a themed surface.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.calbetix.test.app.ContentRepository
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.viewmodel.appViewModel
import cz.calbetix.test.R

@Composable
fun Disclaimer(onDismiss: () -> Unit = {}) {
    val viewModel = appViewModel()
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()), horizontalAlignment = Alignment.CenterHorizontally) {
        // A null content description marks the icon as decorative, so accessibility services skip
        // it.
        Icon(imageVector = Icons.Outlined.Info,
            contentDescription = null,
            modifier = Modifier.padding(16.dp).align(Alignment.CenterHorizontally).size(64.dp),
            tint = MaterialTheme.colorScheme.primary.copy(alpha = 0.38f))
        Text(text = stringResource(R.string.disclaimerTitle),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold))

        val repository = ContentRepository.application
        // The disclaimer must already be loaded: the non-null assertion throws a
        // NullPointerException when it is null, which fails composition.
        val text = repository.disclaimer!!
        Text(text = text,
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.copy(lineHeight = 24.sp))

        // The flag is set before onDismiss runs, so whatever the callback triggers already sees
        // the disclaimer as understood.
        Button(onClick = {
            viewModel.disclaimerUnderstood = true
            onDismiss()
        }, modifier = Modifier.padding(16.dp).fillMaxWidth()) {
            Text(stringResource(R.string.disclaimerConfirm))
        }
    }
}

/**
 * The preview passes no callback, so the default empty onDismiss applies and a click only changes
 * the flag.
 */
@Preview(showBackground = true)
@Composable
fun FlashcardSheetPreview() {
    AppThemePreview(true) {
        Surface {
            Disclaimer()
        }
    }
}
