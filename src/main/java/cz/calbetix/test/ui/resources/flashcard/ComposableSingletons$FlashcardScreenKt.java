/*
 * Holds two composable lambdas, each created once at class load: screenBottomBar from
 * ComposableSingletons$FlashcardScreenKt$1 with key 170418520, and screenContent from
 * ComposableSingletons$FlashcardScreenKt$2 with key 82958472. Each getter returns the same shared
 * instance on every call.
 */
package cz.calbetix.test.ui.resources.flashcard;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$FlashcardScreenKt {
    public static final ComposableSingletons$FlashcardScreenKt INSTANCE = new ComposableSingletons$FlashcardScreenKt();
    private static Function2 screenBottomBar = ComposableLambdaKt.composableLambdaInstance(170418520, false, ComposableSingletons$FlashcardScreenKt$1.INSTANCE);
    private static Function2 screenContent = ComposableLambdaKt.composableLambdaInstance(82958472, false, ComposableSingletons$FlashcardScreenKt$2.INSTANCE);

    public final Function2 getScreenBottomBar() {
        return screenBottomBar;
    }

    public final Function2 getScreenContent() {
        return screenContent;
    }
}
