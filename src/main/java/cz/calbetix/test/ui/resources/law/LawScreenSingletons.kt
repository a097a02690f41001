/*
 * Holds three composable bodies: an ad bar padded above the navigation bar, the law screen for the
 * first law-type resource in the content repository, and that screen inside a Surface.
 */
package cz.calbetix.test.ui.resources.law

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cz.calbetix.test.app.ContentRepository
import cz.calbetix.test.model.json.ResourceJson
import cz.calbetix.test.ui.AdBottomBar

/**
 * Represents singleton by holding the Composable body as a value.
 */
internal object LawScreenSingletons {
  val `screenLambda-1`: @Composable () -> Unit = {
    AdBottomBar(Modifier.navigationBarsPadding())
  }
  /**
   * first throws NoSuchElementException when no resource has the law type, so this body fails if
   * none is loaded.
   */
  val `screenLambda-2`: @Composable () -> Unit = {
    val json: ResourceJson = ContentRepository.application.resources.first({ r: ResourceJson ->
      r.type == ResourceJson.Type.LAW
    })
    LawScreen(json.code, null, {})
  }
  val `screenLambda-3`: @Composable () -> Unit = {
    Surface(content = `screenLambda-2`)
  }
}
