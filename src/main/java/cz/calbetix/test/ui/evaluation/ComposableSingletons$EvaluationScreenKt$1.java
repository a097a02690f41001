/*
 * Draws the ad bottom bar as a reusable composable lambda. The untyped invoke unboxes the composer
 * and change flags and forwards them to the typed invoke. The typed invoke may skip its work,
 * brackets the call in optional tracing, and calls AdBottomBar with a modifier built by
 * WindowInsetsPadding_androidKt.b from Modifier.Companion.
 */
package cz.calbetix.test.ui.evaluation;

import kotlin.Unit;

import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import cz.calbetix.test.ui.AdBottomBarKt;

final class ComposableSingletons$EvaluationScreenKt$1 implements Function2 {
    public static final ComposableSingletons$EvaluationScreenKt$1 INSTANCE = new ComposableSingletons$EvaluationScreenKt$1();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The body is skipped only when the low two bits of the flags equal 2 and the composer
        // reports skipping. For example, i = 6 gives 6 & 3 = 2, so a skipping composer jumps
        // straight to the group end.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Start and end are guarded by the same check, so they pair up. The key matches the one
        // the holder registers for this lambda.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1318461775, i, -1, "cz.calbetix.test.ui.evaluation.ComposableSingletons$EvaluationScreenKt.lambda-1.<anonymous> (EvaluationScreen.kt:112)");
        }
        AdBottomBarKt.AdBottomBar(WindowInsetsPadding_androidKt.b(Modifier.Companion), composer, 0, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
