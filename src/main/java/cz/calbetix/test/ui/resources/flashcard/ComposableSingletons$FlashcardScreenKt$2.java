/*
 * Composable lambda that opens FlashcardScreen for the first resource of type FLASHCARD held by
 * ContentRepository. It scans the repository list in order and takes that resource's code. It
 * keeps a no-op callback in the composer's remembered slot, so FlashcardScreen gets the same
 * Function0 instance on each recomposition. If the list holds no flashcard resource, composition
 * fails with NoSuchElementException.
 */
package cz.calbetix.test.ui.resources.flashcard;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import cz.calbetix.test.app.ContentRepository;
import cz.calbetix.test.model.json.ResourceJson;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

final class ComposableSingletons$FlashcardScreenKt$2 implements Function2 {
    public static final ComposableSingletons$FlashcardScreenKt$2 INSTANCE = new ComposableSingletons$FlashcardScreenKt$2();

    /**
     * Body of the remembered callback; it has no effect and only returns Unit.
     */
    private static final Unit invoke$lambda$1$lambda$0() {
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Same skip rule as the other lambdas: the body is bypassed only when i & 3 equals 2 and
        // the composer is skipping.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(82958472, i, -1, "cz.calbetix.test.ui.resources.flashcard.ComposableSingletons$FlashcardScreenKt.lambda-2.<anonymous> (FlashcardScreen.kt:139)");
            }
            // Shows the first flashcard resource
            List resources = (List) ContentRepository.INSTANCE.getResources().getAll();
            // The loop returns at the first match, so later flashcard resources are never shown;
            // an empty list falls straight to the throw below.
            Iterator it = resources.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                if (((ResourceJson) next).getType() == ResourceJson.Type.FLASHCARD) {
                    String code = ((ResourceJson) next).getCode();
                    composer.X(1352979501);
                    Object rememberedValue = composer.rememberedValue();
                    // A slot equal to Composer.Companion.getEmpty has never been filled, so the
                    // callback is created and stored only on the first composition and reused
                    // afterwards.
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new Function0() {
                            public final Unit invoke() {
                                return ComposableSingletons$FlashcardScreenKt$2.invoke$lambda$1$lambda$0();
                            }
                        };
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.M();
                    FlashcardScreenKt.FlashcardScreen(code, (Function0) rememberedValue, composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return;
                    }
                    return;
                }
            }
            // Reached only when the iterator is exhausted without a FLASHCARD entry; the exception
            // escapes the composition rather than showing an empty screen.
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object composerObject, Object changedObject) {
        invoke((Composer) composerObject, ((Number) changedObject).intValue());
        return Unit.INSTANCE;
    }
}
