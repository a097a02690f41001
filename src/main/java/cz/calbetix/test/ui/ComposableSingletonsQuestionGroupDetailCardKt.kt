/*
 * Provides one row-scoped composable that shows the question group detail button label from string
 * resources, ready to use as button content.
 */
package cz.calbetix.test.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.calbetix.test.R

public object ComposableSingletonsQuestionGroupDetailCardKt {
  public val `lambda-1`: @Composable RowScope.() -> Unit =
      {
          Text(text = stringResource(R.string.questionGroupDetailButton))
      }
}
