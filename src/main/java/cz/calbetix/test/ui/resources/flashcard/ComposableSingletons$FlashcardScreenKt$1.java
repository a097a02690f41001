/*
 * Composable lambda that draws the ad bottom bar for the flashcard screen;
 * ComposableSingletons$FlashcardScreenKt wraps its single INSTANCE as screenBottomBar.
 */
package cz.calbetix.test.ui.resources.flashcard;

import kotlin.Unit;

import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import cz.calbetix.test.ui.AdBottomBarKt;

final class ComposableSingletons$FlashcardScreenKt$1 implements Function2 {
    public static final ComposableSingletons$FlashcardScreenKt$1 INSTANCE = new ComposableSingletons$FlashcardScreenKt$1();

    public final void invoke(Composer composer, int i) {
        // The bar is skipped only when the low two bits of i equal 2 and the composer reports it
        // may skip; for example, i = 2 with skipping on leads to skipToGroupEnd, while any other
        // low-bit value draws the bar.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(170418520, i, -1, "cz.calbetix.test.ui.resources.flashcard.ComposableSingletons$FlashcardScreenKt.lambda-1.<anonymous> (FlashcardScreen.kt:81)");
            }
            // AdBottomBar gets the modifier returned by WindowInsetsPadding_androidKt.b on the
            // empty Modifier, and 0 for both trailing int arguments.
            AdBottomBarKt.AdBottomBar(WindowInsetsPadding_androidKt.b(Modifier.Companion), composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    /**
     * Bridge for untyped Function2 callers: it casts the composer, unboxes the flags from a Number
     * and returns Unit.
     */
    @Override
    public Object invoke(Object composerObject, Object changedObject) {
        invoke((Composer) composerObject, ((Number) changedObject).intValue());
        return Unit.INSTANCE;
    }
}
