/*
 * Holds three composable lambdas. Each one is created once, when the class loads, from a fixed key
 * and a stateless singleton body, and is exposed through a getter. The surface lambda draws the
 * evaluation lambda, which draws EvaluationScreen. The bottom-bar lambda is independent of the
 * other two.
 */
package cz.calbetix.test.ui.evaluation;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$EvaluationScreenKt {
    public static final ComposableSingletons$EvaluationScreenKt INSTANCE = new ComposableSingletons$EvaluationScreenKt();
    /**
     * Each key equals the one its body passes to traceEventStart, so trace events line up with the
     * lambda that emitted them.
     */
    private static Function2 bottomBarLambda = ComposableLambdaKt.composableLambdaInstance(-1318461775, false, ComposableSingletons$EvaluationScreenKt$1.INSTANCE);
    private static Function2 evaluationLambda = ComposableLambdaKt.composableLambdaInstance(1610682528, false, ComposableSingletons$EvaluationScreenKt$2.INSTANCE);
    private static Function2 surfaceLambda = ComposableLambdaKt.composableLambdaInstance(-1454044731, false, ComposableSingletons$EvaluationScreenKt$3.INSTANCE);

    public final Function2 getBottomBarLambda() {
        return bottomBarLambda;
    }

    public final Function2 getEvaluationLambda() {
        return evaluationLambda;
    }

    public final Function2 getSurfaceLambda() {
        return surfaceLambda;
    }
}
