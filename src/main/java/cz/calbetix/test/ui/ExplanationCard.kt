/*
 * Renders an explanation inside a tinted card: a fixed heading from string resources, then the
 * caller's string, which ResourceAwareHtmlText parses and draws. The caller's modifier applies
 * only to the outer card, while the heading sets its own padding and width. The preview feeds a
 * sample that mixes bracketed references, underscore and asterisk emphasis, HTML tags and explicit
 * line breaks.
 */
package cz.calbetix.test.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import cz.calbetix.test.ui.resources.markdown.ResourceAwareHtmlText
import cz.calbetix.test.ui.util.MyCard
import cz.calbetix.test.R

@Composable
fun ExplanationCard(
    explanation: String,
    modifier: Modifier = Modifier,
) {
    MyCard(
        modifier = modifier,
        color = MaterialTheme.colorScheme.primary.copy(alpha = 0.3f)
            .compositeOver(MaterialTheme.colorScheme.surface),
    ) {
        Text(
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.explanation),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium,
        )
        // The explanation is passed on unchanged; all markup handling happens inside
        // ResourceAwareHtmlText.
        ResourceAwareHtmlText(explanation)
    }
}

@Preview(showBackground = true)
@Composable
fun ExplanationCardPreview() {
    Box(
        modifier = Modifier
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        ExplanationCard(
            explanation = "Podle [law/A/27/1/r] nesm\u00ed \u0159idi\u010d _zastavit a st\u00e1t_ na silni\u010dn\u00ed vegetaci (tj. nap\u0159. na tr\u00e1vn\u00edku), \npokud to nen\u00ed <em>povoleno</em> m\u00edstn\u00ed \u00fapravou provozu na *pozemn\u00ed* komunikaci.\nPro jistotu koukni na zna\u010dku [card/S/A1]. See <a href=\"https://google.com\">Google</a>.\n".trimMargin(),
        )
    }
}
