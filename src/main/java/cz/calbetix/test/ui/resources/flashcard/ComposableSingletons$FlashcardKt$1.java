/*
 * Renders one FlashcardCard from a fixed sample FlashcardJson, as a Compose lambda taking a
 * Composer and an int of changed flags; ComposableSingletons$FlashcardKt wraps its single INSTANCE
 * once and serves it as the flashcard preview.
 */
package cz.calbetix.test.ui.resources.flashcard;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import cz.calbetix.test.model.json.FlashcardJson;

final class ComposableSingletons$FlashcardKt$1 implements Function2 {
    public static final ComposableSingletons$FlashcardKt$1 INSTANCE = new ComposableSingletons$FlashcardKt$1();

    public final void invoke(Composer composer, int i) {
        // The body is skipped only when the low two bits of i equal 2 and the composer allows
        // skipping; for example, i = 2 with skipping on jumps to the group end, while i = 0 always
        // draws the card.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2020637624, i, -1, "cz.calbetix.test.ui.resources.flashcard.ComposableSingletons$FlashcardKt.lambda-1.<anonymous> (Flashcard.kt:59)");
            }
            // A new sample card object is built on every run of the body, and FlashcardCard
            // receives 0 as its own flags.
            FlashcardKt.FlashcardCard(new FlashcardJson("Ex 1", "Example title", "Example text that is longer that the other text even more that you could imagine in the beginning.", "A_1a.png"), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    /**
     * Untyped entry point for callers holding a Function2; it unboxes the flags from any Number
     * and always returns Unit.
     */
    @Override
    public Object invoke(Object composerObject, Object changedObject) {
        invoke((Composer) composerObject, ((Number) changedObject).intValue());
        return Unit.INSTANCE;
    }
}
