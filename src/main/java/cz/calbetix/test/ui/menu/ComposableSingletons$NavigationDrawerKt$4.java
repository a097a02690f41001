/*
 * Draws an icon whose image comes from e_2.a applied to a_2.c_2.a. The icon is tinted with the
 * disabled on-surface color that AppThemeKt derives from the active MaterialTheme color scheme.
 * Skipping and tracing match the first icon lambda, which differs only in where its image comes
 * from.
 */
package cz.calbetix.test.ui.menu;

import K.a_2;

import N.e_2;

import kotlin.Unit;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import cz.calbetix.test.ui.theme.AppThemeKt;

final class ComposableSingletons$NavigationDrawerKt$4 implements Function2 {
    public static final ComposableSingletons$NavigationDrawerKt$4 INSTANCE = new ComposableSingletons$NavigationDrawerKt$4();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(727250275, i, -1, "cz.calbetix.test.ui.menu.ComposableSingletons$NavigationDrawerKt.lambda-4.<anonymous> (NavigationDrawer.kt:113)");
        }
        // No content description is passed, and the tint is read from the theme during
        // composition.
        IconKt.Icon_ww6aTOc(e_2.a(a_2.c_2.a), null, null, AppThemeKt.getOnSurfaceDisabled(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 48, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
