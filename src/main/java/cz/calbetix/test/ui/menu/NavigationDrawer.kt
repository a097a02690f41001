/*
 * Builds a modal navigation drawer whose scrollable column lists every content section with its
 * test types, followed by a settings entry and a privacy policy entry. Test type items read and
 * write the shared testType property of the view model from appViewModel. Tapping one changes the
 * selection, logs the code through AnalyticsLogger and then calls onDismiss. The settings entry
 * only forwards to the caller's onSettings callback, while the privacy entry opens an external
 * page itself through a view intent.
 */
package cz.calbetix.test.ui.menu

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import cz.calbetix.test.app.ContentRepository
import cz.calbetix.test.model.extension.resolveColor
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.theme.getDivider
import cz.calbetix.test.ui.viewmodel.appViewModel
import cz.calbetix.test.util.AnalyticsLogger
import cz.calbetix.test.util.DrawableResolver

@Composable
fun NavigationDrawer(
    onDismiss: () -> Unit,
    onSettings: () -> Unit
) {
    ModalDrawerSheet(
        drawerContainerColor = MaterialTheme.colorScheme.surface,
        drawerContentColor = MaterialTheme.colorScheme.onSurface
    ) {
        // The column scrolls when the sections and types are taller than the drawer, and
        // rememberScrollState keeps the scroll offset across recompositions.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // Test type sections
            TestTypesItems(onDismiss = onDismiss)

            // Settings
            SettingsItem(onSettings = onSettings)

            // Privacy Policy
            PrivacyPolicyItem()
        }
    }
}

@Composable
internal fun TestTypesItems(onDismiss: () -> Unit) {
    // Each item compares its code against the view model's testType during composition, so
    // changing that property moves the highlight.
    val viewModel = appViewModel()
    val content = ContentRepository.application

    // One header per section, followed by its test types
    content.sections.forEach { section ->
        Text(
            text = section.name,
            style = MaterialTheme.typography.titleSmall,
            modifier = Modifier.padding(16.dp)
        )

        // An item is highlighted when its code equals viewModel.testType, so items sharing a code
        // highlight together. A section with no types still gets its header, spacer and divider.
        section.types.forEach { testType ->
            val selected = viewModel.testType == testType.code

            // onClick stores the new code before it logs and calls onDismiss, so the selection is
            // already updated when the drawer closes. The badge prints questionCount as it stands,
            // so a type with zero questions shows "0". The selected container uses the type's own
            // resolved color at 20% opacity, so each type highlights in its own tint.
            NavigationDrawerItem(
                label = { Text(testType.name) },
                selected = selected,
                onClick = {
                    viewModel.testType = testType.code
                    AnalyticsLogger.logNavigator(testType.code)
                    onDismiss()
                },
                icon = {
                    Image(
                        painter = painterResource(id = DrawableResolver.resolveDrawableId(testType.icon)),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(testType.resolveColor())
                    )
                },
                badge = {
                    Text(
                        text = "${testType.questionCount}",
                        style = MaterialTheme.typography.labelSmall
                    )
                },
                colors = NavigationDrawerItemDefaults.colors(
                    selectedContainerColor = testType.resolveColor().copy(alpha = 0.2f)
                )
            )
        }

        // The spacer and divider follow every section, including the last one, so the settings
        // item always sits below a divider.
        Spacer(Modifier.height(12.dp))
        HorizontalDivider(color = MaterialTheme.colorScheme.getDivider())
    }
}

@Composable
private fun SettingsItem(onSettings: () -> Unit) {
    // selected is fixed to false, so this entry is never highlighted, whichever screen is showing.
    NavigationDrawerItem(
        label = { Text(text = "Nastavení") },
        selected = false,
        onClick = onSettings,
        icon = {
            Icon(
                imageVector = Icons.Outlined.Settings,
                contentDescription = null,
                modifier = Modifier.size(22.dp)
            )
        }
    )
}

@Composable
private fun PrivacyPolicyItem() {
    // The context is read during composition because LocalContext cannot be read inside the
    // onClick lambda, which runs outside composition.
    val context = LocalContext.current
    NavigationDrawerItem(
        label = { Text(text = "Ochrana osobních údajů") },
        selected = false,
        onClick = { openPrivacyPolicy(context) },
        icon = {
            Icon(
                imageVector = Icons.Outlined.Info,
                contentDescription = null,
                modifier = Modifier.size(22.dp)
            )
        }
    )
}

/**
 * The intent uses ACTION_VIEW with a fixed web address, so the system chooses which installed app
 * shows the page.
 */
private fun openPrivacyPolicy(context: Context) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/privacy"))
    context.startActivity(intent)
}

@Preview
@Composable
fun NavigationDrawerPreview() {
    // The preview needs AppThemePreview so that the MaterialTheme colors and typography read by
    // the drawer are available. The no-op callbacks let items be tapped in the preview without
    // side effects.
    AppThemePreview {
        NavigationDrawer(
            onDismiss = {},
            onSettings = {}
        )
    }
}
