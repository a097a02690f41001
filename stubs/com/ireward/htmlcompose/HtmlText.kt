// Replacement for the html-text composable: hands on to Compose's own HTML support.
package com.ireward.htmlcompose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml

/**
 * Parses the HTML with Compose's fromHtml and passes the address of each clicked URL link to
 * onLinkClick.
 */
@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    onLinkClick: ((String) -> Unit)? = null,
) {
    val annotated = AnnotatedString.fromHtml(text, linkInteractionListener = { link ->
        (link as? LinkAnnotation.Url)?.let { onLinkClick?.invoke(it.url) }
    })
    Text(annotated, modifier = modifier, style = style)
}
