/*
 * Holds two composable lambdas, each created once at class load and returned by a getter. The
 * surface lambda draws the title lambda, which draws GroupResult.
 */
package cz.calbetix.test.ui.evaluation;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$GroupResultKt {
    public static final ComposableSingletons$GroupResultKt INSTANCE = new ComposableSingletons$GroupResultKt();
    /**
     * Each key matches the trace key inside its body, so traces match the right lambda.
     */
    private static Function2 titleLambda = ComposableLambdaKt.composableLambdaInstance(1400286848, false, ComposableSingletons$GroupResultKt$1.INSTANCE);
    private static Function2 surfaceLambda = ComposableLambdaKt.composableLambdaInstance(389276133, false, ComposableSingletons$GroupResultKt$2.INSTANCE);

    public final Function2 getTitleLambda() {
        return titleLambda;
    }

    public final Function2 getSurfaceLambda() {
        return surfaceLambda;
    }
}
