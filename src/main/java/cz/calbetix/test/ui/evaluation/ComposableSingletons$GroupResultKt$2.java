/*
 * Wraps the holder's title lambda in a Material 3 Surface, passing null or zero for each other
 * Surface argument. The holder's surface lambda runs this body, which then draws the sample
 * GroupResult.
 */
package cz.calbetix.test.ui.evaluation;

import kotlin.Unit;

import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GroupResultKt$2 implements Function2 {
    public static final ComposableSingletons$GroupResultKt$2 INSTANCE = new ComposableSingletons$GroupResultKt$2();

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
            ComposerKt.traceEventStart(389276133, i, -1, "cz.calbetix.test.ui.evaluation.ComposableSingletons$GroupResultKt.lambda-2.<anonymous> (GroupResult.kt:65)");
        }
        // The content is fetched from the holder each time this body runs. Class loading has
        // already created titleLambda before any getter can be called.
        SurfaceKt.Surface_T9BRK9s(null, null, 0L, 0L, 0.0f, 0.0f, null, ComposableSingletons$GroupResultKt.INSTANCE.getTitleLambda(), composer, 12582912, 127);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
