/*
 * Renders one question as a clickable card in a list: an optional thumbnail, the numbered question
 * text and its answer options, then a footer with the point value and a score label.
 * QuestionListItem builds the card and delegates to QuestionImageThumbnail, QuestionTexts and
 * OptionText. The same SearchHighlighter is passed down so that the question text and every option
 * text are marked the same way. Option styling depends only on each option's correct and selected
 * flags.
 */
package cz.calbetix.test.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import cz.calbetix.test.R
import cz.calbetix.test.model.json.OptionJson
import cz.calbetix.test.model.json.QuestionJson
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.theme.getDanger
import cz.calbetix.test.ui.theme.getOnSurfaceDisabled
import cz.calbetix.test.ui.theme.getSuccess
import cz.calbetix.test.ui.util.MyCard
import cz.calbetix.test.ui.util.QuestionScoreLabel
import cz.calbetix.test.util.SearchHighlighter
import app.test.score.QuestionScores

@Composable
fun QuestionListItem(question: QuestionJson,
                     index: Int,
                     highlighter: SearchHighlighter = SearchHighlighter.EMPTY,
                     onClick: (QuestionJson) -> Unit = {}) {
    MyCard(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // The click handler sits on the Box that wraps the whole card content, so a tap anywhere
        // on the card hands the full question back to the caller.
        Box(modifier = Modifier.clickable { onClick(question) }) {
            Column(modifier = Modifier) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    QuestionImageThumbnail(question)
                    QuestionTexts(highlighter, index, question)
                }
                Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(horizontal = 8.dp).padding(bottom = 8.dp).fillMaxWidth()) {
                    // The plural form is chosen by the same count that is printed, so 1 and 3
                    // points can get different resource wording.
                    Text(
                            text = "${question.points} ${pluralStringResource(R.plurals.points, question.points)}",
                            modifier = Modifier.padding(start = 8.dp),
                            style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.getOnSurfaceDisabled()
                    )
                    // The score label is looked up by the question's code, not computed from the
                    // options shown above.
                    QuestionScoreLabel(scoreType = QuestionScores.getScoreType(question.code))
                }
            }
        }
    }
}

@Composable
private fun RowScope.QuestionTexts(highlighter: SearchHighlighter, index: Int, question: QuestionJson) {
    // weight(1f) gives this column all row width left after the thumbnail, or the full width when
    // there is no thumbnail.
    Column(modifier = Modifier.weight(1f).padding(16.dp)) {
        Text(
                highlighter.highlight("${index + 1}. ${question.text}"), modifier = Modifier.padding(2.dp),
                style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurface
        )
        for (option in question.options) {
            OptionText(option, highlighter)
        }
    }
}

@Composable
private fun QuestionImageThumbnail(question: QuestionJson) {
    // Without an imageFile nothing is emitted. With one, IMAGE and VIDEO load the same asset path,
    // and any other type leaves an empty padded 96dp box.
    if (question.imageFile != null) {
        Box(modifier = Modifier.size(96.dp).padding(start = 16.dp, top = 24.dp)) {
            if (question.type == QuestionJson.Type.IMAGE) {
                AsyncImage("file:///android_asset/images/${question.imageFile}", contentDescription = null,
                        contentScale = ContentScale.Fit, alignment = Alignment.TopCenter,
                        modifier = Modifier.fillMaxSize())
            }
            // The video thumbnail is forced to 16:9 across the box width, and the play overlay is
            // drawn over it in the same Box.
            if (question.type == QuestionJson.Type.VIDEO) {
                AsyncImage("file:///android_asset/images/${question.imageFile}", contentDescription = null,
                        contentScale = ContentScale.Fit, alignment = Alignment.TopCenter,
                        modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f))
                PlayButtonOverlay(28)
            }
        }
    }
}

@Composable
private fun OptionText(option: OptionJson, highlighter: SearchHighlighter = SearchHighlighter.EMPTY) {
    Text(
            highlighter.highlight(" \u2022 ${option.text}${if (option.correct == true) " \u2713 " else ""}"),
            modifier = Modifier.padding(2.dp),
            style = if (option.correct == true) MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Bold) else MaterialTheme.typography.bodySmall,
            color = if (option.selected == true && option.correct == true) MaterialTheme.colorScheme.getSuccess() else if (option.selected == true) MaterialTheme.colorScheme.getDanger() else MaterialTheme.colorScheme.onSurface
    )
}

@Preview(showBackground = true)
@Composable
fun QuestionListItemPreview() {
    // The preview applies the theme with an empty body, so it renders no list item.
    AppThemePreview(true) {
    }
}
