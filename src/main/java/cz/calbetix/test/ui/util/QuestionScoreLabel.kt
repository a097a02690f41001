/*
 * Draws a small rounded label for a ScoreType, taking its fill colour and its text from the same
 * pairs the chart legend uses, so the label matches the chart.
 */
package cz.calbetix.test.ui.util

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cz.calbetix.test.R
import cz.calbetix.test.model.ScoreType
import cz.calbetix.test.ui.theme.getDanger
import cz.calbetix.test.ui.theme.getOnSurfaceDisabled
import cz.calbetix.test.ui.theme.getSuccess
import cz.calbetix.test.ui.theme.getWarning

/** How the user has done on a question, in the colours and words of the chart legend. */
@Composable
fun QuestionScoreLabel(modifier: Modifier = Modifier, scoreType: ScoreType) {
    val scheme = MaterialTheme.colorScheme
    // The when covers every ScoreType constant and has no else branch, so adding a constant stops
    // this from compiling until that constant gets a colour and a text.
    val (color, text) = when (scoreType) {
        ScoreType.CORRECT -> scheme.getSuccess() to R.string.chart_legend_success
        ScoreType.NOT_SURE -> scheme.getWarning() to R.string.chart_legend_warning
        ScoreType.INCORRECT -> scheme.getDanger() to R.string.chart_legend_danger
        ScoreType.UNKNOWN -> scheme.getOnSurfaceDisabled() to R.string.chart_legend_empty
    }
    // The background comes before the padding, so the colour fills the padded area as well. The
    // text is black on the warning colour only and white on the other three.
    Text(
        text = stringResource(text),
        modifier = modifier
            .background(color, RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        color = if (scoreType == ScoreType.NOT_SURE) Color.Black else Color.White,
        style = MaterialTheme.typography.labelSmall,
    )
}
