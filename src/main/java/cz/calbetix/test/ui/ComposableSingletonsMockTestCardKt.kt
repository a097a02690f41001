package cz.calbetix.test.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Shared composable lambdas used by MockTestCard and its preview.
object ComposableSingletonsMockTestCardKt {

    /**
     * startTestLabel runs in RowScope; lambda3 wraps lambda2 in a Surface for previewing.
     */
    val startTestLabel: @Composable RowScope.() -> Unit = ComposableSingletonsMockTestCardKt1.INSTANCE

    val lambda2: @Composable () -> Unit = ComposableSingletonsMockTestCardKt2.INSTANCE

    val lambda3: @Composable () -> Unit = ComposableSingletonsMockTestCardKt3.INSTANCE
}
