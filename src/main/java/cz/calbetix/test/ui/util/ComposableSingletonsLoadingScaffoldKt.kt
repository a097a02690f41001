/*
 * Holds fixed composable lambdas: one takes padding values and centres a circular progress
 * indicator in the remaining area, the other shows a LoadingScaffold titled Preview with a no-op
 * back click.
 */
package cz.calbetix.test.ui.util

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal object ComposableSingletonsLoadingScaffoldKt {
  /**
   * Padding is applied before fillMaxSize, so the box fills only the space left inside the given
   * padding.
   */
  @JvmField
  val lambda1: @Composable (PaddingValues) -> Unit = @Composable { paddingValues: PaddingValues ->
    Box(
      modifier = Modifier
          .padding(paddingValues)
          .fillMaxSize(),
    ) {
      CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }
  }

  @JvmField
  val lambda2: @Composable () -> Unit = @Composable {
    LoadingScaffold(title = "Preview", onBackClick = {})
  }
}
