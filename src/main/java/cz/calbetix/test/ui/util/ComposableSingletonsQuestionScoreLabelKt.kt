/*
 * Holds preview lambdas for QuestionScoreLabel: one stacks a label for each of four ScoreType
 * values in a column, the other wraps that column in a Surface.
 */
package cz.calbetix.test.ui.util

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.calbetix.test.model.ScoreType

internal object ComposableSingletonsQuestionScoreLabelKt {
  @JvmField
  val lambda1: @Composable () -> Unit = @Composable {
    Column {
      // One modifier is shared, so each label gets the same 8 dp padding on every side.
      val modifier = Modifier.padding(8.dp)
      QuestionScoreLabel(modifier = modifier, scoreType = ScoreType.CORRECT)
      QuestionScoreLabel(modifier = modifier, scoreType = ScoreType.NOT_SURE)
      QuestionScoreLabel(modifier = modifier, scoreType = ScoreType.INCORRECT)
      QuestionScoreLabel(modifier = modifier, scoreType = ScoreType.UNKNOWN)
    }
  }

  @JvmField
  val lambda2: @Composable () -> Unit = @Composable {
    Surface {
      lambda1()
    }
  }
}
