package cz.calbetix.test.ui.resources.markdown

import cz.calbetix.test.R
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.law.LawReference
import com.ireward.htmlcompose.HtmlText
import cz.calbetix.test.app.ContentRepository
import cz.calbetix.test.model.json.FlashcardJson
import cz.calbetix.test.ui.resources.flashcard.FlashcardSheet
import cz.calbetix.test.ui.resources.law.LawScreen
import cz.calbetix.test.ui.theme.AppThemePreview
import org.intellij.markdown.flavours.commonmark.CommonMarkFlavourDescriptor
import org.intellij.markdown.html.HtmlGenerator
import org.intellij.markdown.parser.MarkdownParser
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder

@Composable
fun ResourceAwareHtmlText(text: String) {
    // The result callback is empty; the launcher exists only to start an external viewer.
    val launcher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {}
    var flashcardState: FlashcardJson? by remember { mutableStateOf(null) }
    var lawPathState: String? by remember { mutableStateOf(null) }
    var lawLinkState: LawReference? by remember { mutableStateOf(null) }

    // Not remembered, so the HTML is rebuilt on every recomposition.
    val htmlText = prepareHtml(text)

    HtmlText(
        text = htmlText,
        style = TextStyle(color = MaterialTheme.colorScheme.onSurface, fontSize = 20.sp),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
        onLinkClick = { url ->
            val uri = URI(url)
            val resourceType = uri.host

            if (uri.scheme == "resource" && resourceType == "law") {
                val path = uri.path

                // With that path, segments become [A, 27, 1, r]: A is the law path, 27 is the
                // chapter, and the rest are optional.
                val segments = path.split('/').filter(String::isNotBlank).map(::urlDecode)
                lawPathState = segments.first()
                val chp = segments[1]
                // The section is the first all-digit segment at index 2 or 3. In the example that
                // is "1".
                val sec = segments.getOrNull(2)?.takeIf { TextUtils.isDigitsOnly(it) } ?: segments.getOrNull(3)?.takeIf { TextUtils.isDigitsOnly(it) }
                // The paragraph is the first segment at index 2 or 3 that starts with a letter. In
                // the example "1" is skipped and "r" is chosen.
                val par = segments.getOrNull(2)?.takeIf { it.first().isLetter() } ?: segments.getOrNull(3)?.takeIf { it.first().isLetter() }

                lawLinkState = LawReference(chp, sec, par)

            } else if (uri.scheme == "resource" && resourceType == "card") {
                val path = uri.path
                // Destructuring needs at least two segments: the source code and the card code.
                val (srcCode, cardCode) = path.split('/').filter(String::isNotBlank).map(::urlDecode)

                // If no flashcard matches, the state stays null and no sheet opens.
                flashcardState = ContentRepository.getFlashcard(srcCode, cardCode)

            } else {
                val url = uri.toString()
                // Used for both Markdown links and raw anchors whose scheme is not resource.
                launcher.launch(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    )

    if (flashcardState != null) {
        ModalBottomSheet(
            onDismissRequest = { flashcardState = null },
            containerColor = MaterialTheme.colorScheme.surface,
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                FlashcardSheet(flashcardState!!)
            }
        }
    }

    // Both values must be set. Dismissing clears only lawPathState, which is enough to hide the
    // sheet; lawLinkState is replaced on the next law tap.
    if (lawPathState != null && lawLinkState != null) {
        ModalBottomSheet(
            onDismissRequest = { lawPathState = null },
            containerColor = MaterialTheme.colorScheme.surface,
        ) {
            LawScreen(lawPathState!!, lawLinkState, onBackClick = { lawPathState = null })
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ResourceAwareHtmlTextPreview() {
    AppThemePreview {
        // The sample covers a law tag, card tags, emphasis, inline HTML and both Markdown and HTML
        // web links.
        val t = """
        Podle [law/A/27/1/r] nesmí řidič *zastavit a stát* na silniční vegetaci (tj. např. na trávníku), 
        pokud to není <em>povoleno</em> místní úpravou provozu na **pozemní** komunikaci.
        
        Pro jistotu koukni na značky:
        - [card/S/A 1a]
        - [card/S/A 31a]
        - [card/S/B 4]
        - [card/S/B 13]
        - [card/S/IP 20a]
        
        See [Google](https://google.com) or <a href="https://google.com">Google</a>.
        """.trimIndent()

        Surface {
            ResourceAwareHtmlText(t)
        }
    }
}

@Composable
fun getLawLinkText(path: List<String>): String {
    val articleLabel = stringResource(R.string.law_article)
    val sectionLabel = stringResource(R.string.law_section)

    // For path [27, 1, r] the result is "§&nbsp;27&nbsp;<article>&nbsp;1&nbsp;<section>&nbsp;r".
    // Non-breaking entities keep the reference on one line.
    return path.mapIndexed { i, it ->
        if (i == 0) "§&nbsp;$it"
        else if (it.first().isLetter()) "$sectionLabel&nbsp;$it"
        else if (it.first().isDigit()) "$articleLabel&nbsp;$it"
        else it
    }.joinToString("&nbsp;")
}

@Composable
fun getLinkText(resourceType: String, resourceCode: String, path: List<String>): String {
    // An unknown type renders as its original bracketed tag.
    return when (resourceType) {
        "law" -> getLawLinkText(path)
        "card" -> getCardText(resourceCode, path.first())
        else -> "[$resourceType/$resourceCode/${path.joinToString("/")}]"
    }
}

@Composable
fun parseLinks(text: String): String {
    var result = text
    // [type/code] followed by up to three more path segments
    val linkPattern = "\\[([a-z]+)(?:/([\\w ]+))(?:/([\\w ]+))?(?:/([\\w ]+))?(?:/([\\w ]+))?]".toRegex()

    // Shift of match positions caused by earlier replacements
    var adjust = 0
    linkPattern.findAll(text).forEach { p ->
        val (resourceType, resourceCode) = p.groupValues.drop(1).filterNot(String::isEmpty)
        // Only groups 3 to 5 form the path; optional groups that did not match are empty and
        // dropped.
        val path = p.groupValues.drop(3).filterNot(String::isEmpty)

        // Each part is percent-encoded so that spaces, as in "B 4", do not make URI() fail when
        // the link is clicked.
        val url = "resource://" + (listOf(resourceType, resourceCode) + path).joinToString("/", transform = ::urlEncode)

        val a = "<a href=\"$url\">${getLinkText(resourceType, resourceCode, path)}</a>"
        // Match ranges refer to the original text, so they are shifted by the growth of all
        // earlier replacements.
        result = result.replaceRange(p.range.first + adjust, p.range.last + 1 + adjust, a).toString()

        // Replacing the 12-character "[card/S/B 4]" with an anchor of length L adds L − 12 to the
        // shift.
        adjust += a.length - (p.range.last + 1 - p.range.first)
    }

    return result
}

/**
 * A blank line becomes an extra paragraph holding only "&nbsp;", so the gap stays visible.
 */
private fun insertParagraphBreaks(text: String): String =
    text.replace("\n ?\n".toRegex(), "\n\n&nbsp;\n\n")

@Composable
fun prepareHtml(text: String): String {
    // Tags become HTML anchors before the Markdown parse, so they pass through as inline HTML.
    val preprocessedText = insertParagraphBreaks(parseLinks(text))

    // Use `GFMFlavourDescriptor` for Github-Flavoured Markdown
    val flavour = CommonMarkFlavourDescriptor()
    val parsedTree = MarkdownParser(flavour).buildMarkdownTreeFromString(preprocessedText)

    // The generator is given the same text the tree was built from, because tree nodes store
    // offsets into it.
    return HtmlGenerator(preprocessedText, parsedTree, flavour).generateHtml()
}

/**
 * URLEncoder encodes spaces as "+". Switching to %20 keeps the result valid in a URI path.
 */
private fun urlEncode(s: String): String = URLEncoder.encode(s, "UTF-8").replace("+", "%20")

private fun urlDecode(s: String): String = URLDecoder.decode(s.replace("+", "%20"), "UTF-8")

/**
 * Falls back to the bracketed tag when no flashcard is found.
 */
fun getCardText(resourceCode: String, code: String) = ContentRepository.getFlashcard(resourceCode, code)?.title ?: "[card/$resourceCode/$code]"
