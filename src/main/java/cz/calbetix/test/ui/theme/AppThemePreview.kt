/*
 * Wraps any composable content in AppTheme beneath a gray header whose switch flips between the
 * light and dark palettes. AppThemePreview keeps the light/dark choice in remembered local state,
 * hands it to PreviewHeader for display and toggling, and passes the same value to AppTheme. The
 * darkTheme parameter never sets the palette; it selects the emulator path, which in static
 * inspection shows only a hint and otherwise seeds the view model's test type first.
 */
package cz.calbetix.test.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import cz.calbetix.test.app.ContentRepository
import cz.calbetix.test.ui.viewmodel.appViewModel

@Composable
fun AppThemePreview(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    
    // The static preview can't run the view model, so point to the emulator instead
    if (darkTheme && LocalInspectionMode.current) {
        // The return skips the themed column, so content is never composed in static inspection.
        Text("Run the emulator using option+shift+R", modifier = Modifier.padding(16.dp))
        return
    } else if (darkTheme) {
        // Takes the code of the first type of the first section; first() throws if either list is
        // empty.
        appViewModel().testType = ContentRepository.application.sections.first().types.first().code
    }
    
    // Always starts light, whatever darkTheme says; remember keeps the choice across
    // recompositions.
    var darkThemePreview by remember { mutableStateOf(false) }
    
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(WindowInsets.systemBars.asPaddingValues()),
        horizontalAlignment = Alignment.Start
    ) {
        PreviewHeader(
            darkTheme = darkThemePreview,
            onToggle = { value -> darkThemePreview = value }
        )
        HorizontalDivider(color = MaterialTheme.colorScheme.getDivider())
        // The toggled state, not the parameter, picks the palette, so content recomposes on each
        // switch.
        AppTheme(darkTheme = darkThemePreview) {
            Box(contentAlignment = Alignment.TopStart) {
                content()
            }
        }
    }
}

@Suppress("SuspiciousPreview")
@Preview(showBackground = true)
@Composable
private fun AppThemePreviewPreview() {
    AppThemePreview(content = { })
}

@Suppress("SuspiciousPreview")
@Preview(showBackground = true)
@Composable
private fun AppThemePreviewPreview_inEmulator() {
    // Preview rendering runs in inspection mode, so this shows only the hint text.
    AppThemePreview(darkTheme = true, content = { })
}

@Composable
private fun PreviewHeader(darkTheme: Boolean, onToggle: (Boolean) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Gray)
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column {
            Text(text = if (darkTheme) "Dark theme" else "Light theme", style = MaterialTheme.typography.titleMedium)
            Text(text = "(interactive mode required to change this)")
        }
        // The switch holds no state; it moves only once onToggle writes the value back in the
        // caller.
        Switch(
            checked = darkTheme,
            onCheckedChange = { value -> onToggle(value) }
        )
    }
}
