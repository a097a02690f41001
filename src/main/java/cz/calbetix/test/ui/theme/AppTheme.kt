/*
 * Builds the app's Material 3 colour scheme and derives extra colours from it. AppTheme uses an
 * explicit darkTheme flag, or reads darkMode from appViewModel() when the flag is null. It then
 * builds a dark or light scheme from colour resources and fixed ARGB values, and wraps content in
 * MaterialTheme with the current typography. The ColorScheme extensions either lower the alpha of
 * onBackground or onSurface, or pick chart, danger, success and warning colours by whether surface
 * equals Color.White.
 */
package cz.calbetix.test.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import cz.calbetix.test.R
import cz.calbetix.test.ui.viewmodel.appViewModel

@Composable
fun AppTheme(
    darkTheme : Boolean? = null,
    content : @Composable () -> Unit
) {
    // A non-null argument overrides the view model setting, so callers can force either mode.
    val actualDarkTheme = darkTheme ?: appViewModel().darkMode
    val colorScheme = if (actualDarkTheme) {
        darkColorScheme(
            primary             = colorResource(R.color.primaryDark),
            onPrimary           = Color.White.copy(alpha = 0.8f),
            secondaryContainer  = colorResource(R.color.secondaryContainerDark),
            background          = Color(0xFF2B2B2B),
            onBackground        = Color(0xB3FFFFFF),
            surface             = colorResource(R.color.surfaceDark),
            onSurface           = Color(0xB3FFFFFF)
        )
    } else {
        lightColorScheme(
            primary             = colorResource(R.color.primaryLight),
            onPrimary           = Color.White.copy(alpha = 0.9f),
            secondaryContainer  = colorResource(R.color.secondaryContainerLight),
            background          = colorResource(R.color.backgroundLight),
            onBackground        = Color(0xD6000000),
            surface             = Color.White,
            onSurface           = Color(0xD6000000)
        )
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = MaterialTheme.typography,
        content = content
    )
}
/**
 * copy sets alpha outright rather than scaling it, so the light onBackground 0xD6000000 becomes
 * black at 0.7 alpha, not 0.84 × 0.7.
 */
fun ColorScheme.getTextSecondary() : Color = onBackground.copy(alpha = .7f)
fun ColorScheme.getTextDisabled() : Color = onBackground.copy(alpha = .38f)
fun ColorScheme.getDivider() : Color = onSurface.copy(alpha = 0.12f)
fun ColorScheme.getOnSurfaceSecondary() : Color = onSurface.copy(alpha = 0.7f)
fun ColorScheme.getOnSurfaceDisabled() : Color = onSurface.copy(alpha = 0.38f)
@Composable
fun ColorScheme.getChartEmpty() : Color = (if (isDarkScheme()) Color.Black else Color.White).copy(.07f)
@Composable
fun ColorScheme.getChartEmptyNotNeeded() : Color = (if (isDarkScheme()) Color.Black else Color.White).copy(.04f)
/**
 * AppTheme's light scheme has surface Color.White, so it gets R.color.dangerLight here; the dark
 * scheme gets dangerDark unless its surface resource is also pure white.
 */
@Composable
fun ColorScheme.getDanger() : Color = colorResource(if (isDarkScheme()) R.color.dangerLight else R.color.dangerDark)
@Composable
fun ColorScheme.getSuccess() : Color = colorResource(if (isDarkScheme()) R.color.successLight else R.color.successDark)
@Composable
fun ColorScheme.getWarning() : Color = colorResource(if (isDarkScheme()) R.color.warningLight else R.color.warningDark)
// True when the scheme's surface is plain white.
private fun ColorScheme.isDarkScheme(): Boolean = surface == Color.White
