/*
 * Shows one flashcard record as a centered detail layout: a larger image, then the code, the title
 * and the description, stacked. It reads the same FlashcardJson fields and the same asset path as
 * FlashcardCard, but with bigger sizes and heading type. FlashcardSheetPreview renders a fixed
 * sample inside AppThemePreview.
 */
package cz.calbetix.test.ui.resources.flashcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import cz.calbetix.test.model.json.FlashcardJson
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.theme.getOnSurfaceDisabled

@Composable
fun FlashcardSheet(json: FlashcardJson) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // As in the card, the top padding comes after the size limits, so the picture gets 128dp
        // of width and at most 120dp (128 − 8) of height.
        AsyncImage(
            model = "file:///android_asset/flashcard/images/${json.image}",
            contentDescription = "",
            modifier = Modifier
                .width(128.dp)
                .heightIn(max = 128.dp)
                .padding(top = 8.dp)
        )
        // The 8dp padding above and below keeps the code apart from both the image and the title.
        Text(
            text = json.code,
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            color = MaterialTheme.colorScheme.getOnSurfaceDisabled(),
            style = MaterialTheme.typography.labelSmall
        )
        // The column's horizontal alignment only centers the text block as a whole;
        // TextAlign.Center also centers each wrapped line when a long title spans several lines.
        Text(
            text = json.title,
            modifier = Modifier.padding(bottom = 16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium.copy(
                fontWeight = FontWeight.SemiBold
            )
        )
        // Centered the same way as the title, so a description that wraps onto several lines stays
        // centered.
        Text(
            text = json.description,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

@Preview(showBackground = true)
@Composable
fun FlashcardSheetPreview() {
    AppThemePreview {
        FlashcardSheet(
            FlashcardJson(
                code = "A1",
                description = "Description",
                image = "image.png",
                title = "Title"
            )
        )
    }
}
