package cz.calbetix.test.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import L.a_2
import L.b_2
import L.c_2

/**
 * Each lambda draws one icon with a null content description, so accessibility services treat it
 * as decorative.
 */
public object `ComposableSingletons$MyStepperKt` {
  /**
   * The RowScope receiver means these lambdas only run inside a Row-based content slot.
   */
  public val `lambda-1`: @Composable RowScope.() -> Unit =
      {
          Icon(
              imageVector = a_2.a(K.a_2.a_3.a_4.a),
              contentDescription = null
          )
      }

  public val `lambda-2`: @Composable RowScope.() -> Unit =
      {
          Icon(
              imageVector = c_2.a(K.a_2.a_3.a.a()),
              contentDescription = null
          )
      }

  public val `lambda-3`: @Composable RowScope.() -> Unit =
      {
          Icon(
              imageVector = b_2.a(K.a_2.a_3.a_4.a),
              contentDescription = null
          )
      }
}
