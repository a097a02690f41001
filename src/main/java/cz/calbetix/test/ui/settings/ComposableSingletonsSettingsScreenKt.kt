/*
 * Holds four composable lambdas kept as fields, so each is built once and reused: a settings
 * screen inside a Surface, the question-count preference, an ad bar and a delete icon.
 */
package cz.calbetix.test.ui.settings

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cz.calbetix.test.ui.AdBottomBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete

internal object ComposableSingletonsSettingsScreenKt {
  internal val `lambda-5`: @Composable () -> Unit = {
    Surface {
      // The empty lambda means a back click here has no effect.
      SettingsScreen(onBackClick = {})
    }
  }

  internal val `lambda-2`: @Composable () -> Unit = {
    QuestionCountPreference()
  }

  internal val `lambda-1`: @Composable () -> Unit = {
    AdBottomBar(
        modifier = Modifier.navigationBarsPadding(),
    )
  }

  internal val `lambda-3`: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Delete, contentDescription = null)
  }
}
