/*
 * Draws the first drawer label as Text, using the string looked up from AppStrings.drawerLabel.
 * Every other Text argument is passed as null, zero or false. The skip check returns early only
 * when the low two flag bits equal 2 and the composer is skipping, and tracing runs only while a
 * trace is in progress.
 */
package cz.calbetix.test.ui.menu;

import resources.AppStrings;

import kotlin.Unit;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$NavigationDrawerKt$1 implements Function2 {
    public static final ComposableSingletons$NavigationDrawerKt$1 INSTANCE = new ComposableSingletons$NavigationDrawerKt$1();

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
            ComposerKt.traceEventStart(-989857390, i, -1, "cz.calbetix.test.ui.menu.ComposableSingletons$NavigationDrawerKt.lambda-1.<anonymous> (NavigationDrawer.kt:100)");
        }
        // The label is resolved through stringResource during composition, so it is looked up
        // again on every run of this body that is not skipped.
        TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(AppStrings.drawerLabel, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
