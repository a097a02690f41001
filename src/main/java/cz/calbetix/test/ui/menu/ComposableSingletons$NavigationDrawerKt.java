/*
 * Holds five composable lambdas for the navigation drawer, each created once at class load from a
 * fixed key and a stateless singleton body. There are two label-and-icon pairs plus one lambda
 * that draws the whole NavigationDrawer. The getters only return the stored fields, so every
 * caller shares the same lambda instances.
 */
package cz.calbetix.test.ui.menu;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$NavigationDrawerKt {
    public static final ComposableSingletons$NavigationDrawerKt INSTANCE = new ComposableSingletons$NavigationDrawerKt();
    /**
     * Each key equals the one its body passes to traceEventStart, so each trace event can be
     * matched to the right lambda.
     */
    private static Function2 labelLambda = ComposableLambdaKt.composableLambdaInstance(-989857390, false, ComposableSingletons$NavigationDrawerKt$1.INSTANCE);
    private static Function2 iconLambda = ComposableLambdaKt.composableLambdaInstance(-1281052146, false, ComposableSingletons$NavigationDrawerKt$2.INSTANCE);
    private static Function2 secondLabelLambda = ComposableLambdaKt.composableLambdaInstance(694984423, false, ComposableSingletons$NavigationDrawerKt$3.INSTANCE);
    private static Function2 secondIconLambda = ComposableLambdaKt.composableLambdaInstance(727250275, false, ComposableSingletons$NavigationDrawerKt$4.INSTANCE);
    /**
     * This lambda draws NavigationDrawer itself with two remembered no-op callbacks, unlike the
     * four label and icon lambdas above it.
     */
    private static Function2 navigationDrawerLambda = ComposableLambdaKt.composableLambdaInstance(1791944802, false, ComposableSingletons$NavigationDrawerKt$5.INSTANCE);

    public final Function2 getLabelLambda() {
        return labelLambda;
    }

    public final Function2 getIconLambda() {
        return iconLambda;
    }

    public final Function2 getSecondLabelLambda() {
        return secondLabelLambda;
    }

    public final Function2 getSecondIconLambda() {
        return secondIconLambda;
    }

    public final Function2 getNavigationDrawerLambda() {
        return navigationDrawerLambda;
    }
}
