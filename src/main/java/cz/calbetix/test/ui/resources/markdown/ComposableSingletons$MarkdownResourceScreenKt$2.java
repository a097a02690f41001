/*
 * Composable lambda that opens MarkdownResourceScreen for the first resource of type MARKDOWN held
 * by ContentRepository. It walks the repository list in order and passes the code of the first
 * match. A no-op callback is kept in the composer's remembered slot, so the screen sees one
 * Function0 instance across recompositions. With no markdown resource present, composition throws
 * NoSuchElementException.
 */
package cz.calbetix.test.ui.resources.markdown;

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

final class ComposableSingletons$MarkdownResourceScreenKt$2 implements Function2 {
    public static final ComposableSingletons$MarkdownResourceScreenKt$2 INSTANCE = new ComposableSingletons$MarkdownResourceScreenKt$2();

    /**
     * Body of the remembered callback; it has no effect and returns Unit.
     */
    private static final Unit invoke$lambda$1$lambda$0() {
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Same skip rule as the other lambdas: the body is bypassed only when the low two bits of
        // i equal 2 and the composer is skipping.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1604814921, i, -1, "cz.calbetix.test.ui.resources.markdown.ComposableSingletons$MarkdownResourceScreenKt.lambda-2.<anonymous> (MarkdownResourceScreen.kt:129)");
            }
            // Shows the first markdown resource
            List resources = (List) ContentRepository.INSTANCE.getResources().getAll();
            // Iteration stops at the first MARKDOWN match and returns, so later markdown resources
            // are never used; an empty list goes directly to the throw.
            Iterator it = resources.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                if (((ResourceJson) next).getType() == ResourceJson.Type.MARKDOWN) {
                    String code = ((ResourceJson) next).getCode();
                    composer.X(2054614495);
                    Object rememberedValue = composer.rememberedValue();
                    // The empty marker means the slot was never filled, so the callback is built
                    // and stored only on first composition; later passes reuse the stored
                    // instance.
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new Function0() {
                            public final Unit invoke() {
                                return ComposableSingletons$MarkdownResourceScreenKt$2.invoke$lambda$1$lambda$0();
                            }
                        };
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.M();
                    MarkdownResourceScreenKt.MarkdownResourceScreen(code, (Function0) rememberedValue, composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return;
                    }
                    return;
                }
            }
            // Reached only after every element was checked without a MARKDOWN match; the exception
            // leaves the composition instead of rendering anything.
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
