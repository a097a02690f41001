/*
 * Draws NavigationDrawer with two no-argument callbacks that do nothing. Each callback is built
 * once, stored in its own remembered slot, and reused on every recomposition, so NavigationDrawer
 * always receives the same two instances. The skip check, group handling and tracing follow the
 * pattern used by the other lambdas in this package.
 */
package cz.calbetix.test.ui.menu;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$NavigationDrawerKt$5 implements Function2 {
    public static final ComposableSingletons$NavigationDrawerKt$5 INSTANCE = new ComposableSingletons$NavigationDrawerKt$5();

    /**
     * Body of the first remembered callback; it only returns Unit.
     */
    private static final Unit invoke$lambda$0() {
        return Unit.INSTANCE;
    }

    /**
     * Body of the second remembered callback; it also only returns Unit.
     */
    private static final Unit invoke$lambda$1() {
        return Unit.INSTANCE;
    }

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
            ComposerKt.traceEventStart(1791944802, i, -1, "cz.calbetix.test.ui.menu.ComposableSingletons$NavigationDrawerKt.lambda-5.<anonymous> (NavigationDrawer.kt:126)");
        }
        // Each no-op callback is remembered in its own group.
        composer.X(-270481505);
        Object rememberedValue = composer.rememberedValue();
        // The empty sentinel is seen only on the first composition of this slot. Only then is the
        // lambda created and stored; later passes reuse the stored one.
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = (Function0) () -> invoke$lambda$0();
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 onBackClick = (Function0) rememberedValue;
        composer.M();
        // The two slots are opened and closed in a fixed order. Reordering or removing one would
        // shift which stored value each read gets back.
        composer.X(-270481409);
        Object rememberedValue2 = composer.rememberedValue();
        if (rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = (Function0) () -> invoke$lambda$1();
            composer.updateRememberedValue(rememberedValue2);
        }
        Function0 onBackClick2 = (Function0) rememberedValue2;
        composer.M();
        // The two callbacks are passed in the same order they were remembered, first and then
        // second.
        NavigationDrawerKt.NavigationDrawer(onBackClick, onBackClick2, composer, 54);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
