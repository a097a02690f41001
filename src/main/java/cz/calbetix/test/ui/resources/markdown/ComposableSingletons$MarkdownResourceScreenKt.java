/*
 * Holds two composable lambdas, each created once at class load: markdownBottomBar from
 * ComposableSingletons$MarkdownResourceScreenKt$1 with key -123925735, and markdownContent from
 * ComposableSingletons$MarkdownResourceScreenKt$2 with key 1604814921. Each getter hands back the
 * same shared instance on every call.
 */
package cz.calbetix.test.ui.resources.markdown;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$MarkdownResourceScreenKt {
    public static final ComposableSingletons$MarkdownResourceScreenKt INSTANCE = new ComposableSingletons$MarkdownResourceScreenKt();
    private static Function2 markdownBottomBar = ComposableLambdaKt.composableLambdaInstance(-123925735, false, ComposableSingletons$MarkdownResourceScreenKt$1.INSTANCE);
    private static Function2 markdownContent = ComposableLambdaKt.composableLambdaInstance(1604814921, false, ComposableSingletons$MarkdownResourceScreenKt$2.INSTANCE);

    public final Function2 getMarkdownBottomBar() {
        return markdownBottomBar;
    }

    public final Function2 getMarkdownContent() {
        return markdownContent;
    }
}
