package cz.calbetix.test.ui.resources.law

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Represents singleton by holding the Composable body as a value.
 */
internal object LawItemSingletons {
  /**
   * One top-start column with one LawItem per leading letter; the shown comments pair K, L, M and
   * N with block, letter, subletter and note items.
   */
  val `itemLambda-1`: @Composable () -> Unit = {
    Column(modifier = Modifier, horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top, content = {
      LawItem("HThis is a huge text")
      LawItem("CThis is a centered text")
      LawItem("P§ 1")
      LawItem("BThis is a bold centered text")

      // Block item
      LawItem("K1) This is a block item")

      // Letter item
      LawItem("La) This is a letter item")

      // Subletter item
      LawItem("Mi. This is a subletter item")

      // Note item
      LawItem("NThis is a note with smaller text")
    })
  }
}
