/*
 * Composable lambda that draws the ad bottom bar for the markdown resource screen;
 * ComposableSingletons$MarkdownResourceScreenKt wraps its single INSTANCE as markdownBottomBar.
 */
package cz.calbetix.test.ui.resources.markdown;

import kotlin.Unit;

import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import cz.calbetix.test.ui.AdBottomBarKt;

final class ComposableSingletons$MarkdownResourceScreenKt$1 implements Function2 {
    public static final ComposableSingletons$MarkdownResourceScreenKt$1 INSTANCE = new ComposableSingletons$MarkdownResourceScreenKt$1();

    public final void invoke(Composer composer, int i) {
        // The bar is skipped only when i & 3 equals 2 and the composer reports it may skip; for
        // example, i = 2 with skipping on leads to skipToGroupEnd, while any other low-bit value
        // draws it.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-123925735, i, -1, "cz.calbetix.test.ui.resources.markdown.ComposableSingletons$MarkdownResourceScreenKt.lambda-1.<anonymous> (MarkdownResourceScreen.kt:87)");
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
