/*
 * Highlights each match of a search query in a text, ignoring case and accents. Each query
 * character may be followed by one combining mark, and matching runs on the NFKD form of the text,
 * where accented letters split into a base letter and marks. A null query, as in EMPTY, returns
 * the text unstyled.
 */
package cz.calbetix.test.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import feature.QuestionSearch
import java.text.Normalizer

class SearchHighlighter(private val query: String?) {

    companion object {
        val EMPTY = SearchHighlighter(null)
    }

    private val pattern: Regex? = buildPattern()

    private val highlightStyle = SpanStyle(
        background = Color.Yellow.copy(alpha = 0.3f),
        textDecoration = TextDecoration.Underline
    )

    private fun buildPattern(): Regex? {
        query ?: return null

        val normalizedQuery = QuestionSearch.removeDiacritics(query)
        // Example: query "cas" gives c, a and s, each followed by an optional mark. This matches
        // decomposed "čas" (c, caron, a, s) across all four characters.
        val charPatterns = normalizedQuery.map { char ->
            val escaped = escapeChar(char)
            "$escaped\\p{InCombiningDiacriticalMarks}?"
        }
        return Regex(charPatterns.joinToString(""), RegexOption.IGNORE_CASE)
    }

    private fun escapeChar(c: Char): String = if (isSpecialChar(c)) """\$c""" else c.toString()

    private fun isSpecialChar(c: Char): Boolean = "\\^\${}[]().*+?|<>-&".contains(c)

    private fun normalizeText(input: String?): String = if (input == null) "" else Normalizer.normalize(input, Normalizer.Form.NFKD)

    fun highlight(text: String): AnnotatedString {
        if (pattern == null) {
            return AnnotatedString(text)
        }

        // The normalized text is what gets appended, so the match ranges line up with the
        // characters of the returned string.
        val normalizedText = normalizeText(text)
        return buildAnnotatedString {
            append(normalizedText)

            pattern.findAll(normalizedText).forEach { matchResult ->
                val range = matchResult.range
                addStyle(
                    style = highlightStyle,
                    start = range.first,
                    end = range.last + 1
                )
            }
        }
    }
}
