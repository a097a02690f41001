/*
 * Draws EvaluationScreen with a do-nothing callback that takes an int. The callback is built once,
 * kept in the composer's remembered slot, and handed back on every later recomposition, so the
 * screen always receives the same instance. The skip check and tracing follow the same pattern as
 * the other lambdas in this package.
 */
package cz.calbetix.test.ui.evaluation;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$EvaluationScreenKt$2 implements Function2 {
    public static final ComposableSingletons$EvaluationScreenKt$2 INSTANCE = new ComposableSingletons$EvaluationScreenKt$2();

    /**
     * Body of the remembered callback: it ignores the int it receives and returns Unit.
     */
    private static final Unit invoke$lambda$0(int i) {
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
            ComposerKt.traceEventStart(1610682528, i, -1, "cz.calbetix.test.ui.evaluation.ComposableSingletons$EvaluationScreenKt.lambda-2.<anonymous> (EvaluationScreen.kt:167)");
        }
        // Group around the remembered no-op callback.
        composer.X(1256980284);
        Object rememberedValue = composer.rememberedValue();
        // The empty sentinel appears only on the first pass through this slot. Only then is a new
        // lambda created and stored, so it is not rebuilt on recomposition.
        if (rememberedValue == Composer.Companion.getEmpty()) {
            // The stored lambda casts its boxed argument to Integer before calling the no-op body,
            // so a non-Integer argument would fail the cast.
            rememberedValue = (Function1) (i2) -> invoke$lambda$0((Integer) i2);
            composer.updateRememberedValue(rememberedValue);
        }
        Function1 on = (Function1) rememberedValue;
        composer.M();
        // The remembered callback is the first argument; null is passed for the second.
        EvaluationScreenKt.EvaluationScreen(on, null, composer, 6, 2);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
