/*
 * Holds one composable lambda created at class load from ComposableSingletons$FlashcardKt$1, keyed
 * by -2020637624, the same key that lambda passes to its trace events; the getter returns that
 * shared instance.
 */
package cz.calbetix.test.ui.resources.flashcard;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$FlashcardKt {
    public static final ComposableSingletons$FlashcardKt INSTANCE = new ComposableSingletons$FlashcardKt();
    private static Function2 flashcardPreview = ComposableLambdaKt.composableLambdaInstance(-2020637624, false, ComposableSingletons$FlashcardKt$1.INSTANCE);

    public final Function2 getFlashcardPreview() {
        return flashcardPreview;
    }
}
