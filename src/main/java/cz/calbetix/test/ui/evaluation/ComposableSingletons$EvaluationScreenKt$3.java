/*
 * Wraps the holder's evaluation lambda in a Material 3 Surface, passing null or zero for each
 * other Surface argument. This forms a chain: the holder's surface lambda runs this body, which
 * draws the evaluation lambda, which in turn draws EvaluationScreen.
 */
package cz.calbetix.test.ui.evaluation;

import kotlin.Unit;

import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$EvaluationScreenKt$3 implements Function2 {
    public static final ComposableSingletons$EvaluationScreenKt$3 INSTANCE = new ComposableSingletons$EvaluationScreenKt$3();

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
            ComposerKt.traceEventStart(-1454044731, i, -1, "cz.calbetix.test.ui.evaluation.ComposableSingletons$EvaluationScreenKt.lambda-3.<anonymous> (EvaluationScreen.kt:166)");
        }
        // The content lambda is read from the holder each time this body runs. Loading the holder
        // class creates all its static lambdas first, so the getter cannot return a field that has
        // not been set yet.
        SurfaceKt.Surface_T9BRK9s(null, null, 0L, 0L, 0.0f, 0.0f, null, ComposableSingletons$EvaluationScreenKt.INSTANCE.getEvaluationLambda(), composer, 12582912, 127);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
