/*
 * Holds one composable lambda created at class load from ComposableSingletons$FlashcardSheetKt$1,
 * keyed by -1610140076, the same key that lambda uses for tracing; getFlashcardSheetPreview
 * returns that shared instance.
 */
package cz.calbetix.test.ui.resources.flashcard;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$FlashcardSheetKt {
    public static final ComposableSingletons$FlashcardSheetKt INSTANCE = new ComposableSingletons$FlashcardSheetKt();
    private static Function2 flashcardSheetPreview = ComposableLambdaKt.composableLambdaInstance(-1610140076, false, ComposableSingletons$FlashcardSheetKt$1.INSTANCE);

    public final Function2 getFlashcardSheetPreview() {
        return flashcardSheetPreview;
    }
}
