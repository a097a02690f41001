/*
 * Draws a GroupResult with fixed content: a Czech title, the text "6", and a BarChartData built
 * from the numbers 6, 7, 10 and 10 plus the app's accent color. The skip check and tracing match
 * the other lambdas in this package.
 */
package cz.calbetix.test.ui.evaluation;

import resources.AppColors;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.ColorResources_androidKt;

import kotlin.jvm.functions.Function2;

import cz.calbetix.test.ui.chart.BarChartData;

final class ComposableSingletons$GroupResultKt$1 implements Function2 {
    public static final ComposableSingletons$GroupResultKt$1 INSTANCE = new ComposableSingletons$GroupResultKt$1();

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
            ComposerKt.traceEventStart(1400286848, i, -1, "cz.calbetix.test.ui.evaluation.ComposableSingletons$GroupResultKt.lambda-1.<anonymous> (GroupResult.kt:66)");
        }
        // The accent color is resolved through colorResource inside composition, which is why the
        // composer is passed into the chart data construction. The BarChartData value is rebuilt
        // on every run of this body that is not skipped, since nothing here remembers it.
        GroupResultKt.GroupResult("Teorie racionálního řízení a ještě kousek", "6", new BarChartData(6, 7, 10, 10, ColorResources_androidKt.colorResource(AppColors.accent, composer, 0), null), null, composer, 54, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
