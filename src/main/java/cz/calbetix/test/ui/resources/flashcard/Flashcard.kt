/*
 * Shows one flashcard record as a horizontal row: a left column stacks the image loaded from the
 * app's assets above its code, and a right column holds the title over the description.
 * FlashcardCard has no state and reads only the four fields of FlashcardJson, so what it shows
 * follows entirely from its argument. FlashcardPreview passes it a fixed sample inside
 * AppThemePreview so the IDE can render it.
 */
package cz.calbetix.test.ui.resources.flashcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import cz.calbetix.test.model.json.FlashcardJson
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.theme.getOnSurfaceDisabled
import cz.calbetix.test.ui.theme.getOnSurfaceSecondary

@Composable
fun FlashcardCard(json: FlashcardJson) {
    // Alignment.Top keeps both columns against the top edge, so a long description makes the row
    // taller without moving the image column down.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .padding(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        Column {
            // Padding comes after width and heightIn, so the 8dp top inset is taken from inside
            // those limits: the picture gets 64dp of width and at most 88dp (96 − 8) of height.
            AsyncImage(
                model = "file:///android_asset/flashcard/images/${json.image}",
                contentDescription = "",
                modifier = Modifier
                    .width(64.dp)
                    .heightIn(max = 96.dp)
                    .padding(top = 8.dp)
            )
            // Centering works because the column is as wide as its widest child, normally the 64dp
            // image; a code wider than that widens the column.
            Text(
                text = json.code,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 6.dp),
                color = MaterialTheme.colorScheme.getOnSurfaceDisabled(),
                style = MaterialTheme.typography.labelSmall
            )
        }
        // The start padding leaves a 16dp gap between the image column and the text.
        Column(
            modifier = Modifier.padding(start = 16.dp)
        ) {
            Text(
                text = json.title,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontWeight = FontWeight.SemiBold
                )
            )
            Text(
                text = json.description,
                color = MaterialTheme.colorScheme.getOnSurfaceSecondary()
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun FlashcardPreview() {
    AppThemePreview {
        FlashcardCard(
            FlashcardJson(
                code = "A1",
                description = "Description",
                image = "image.png",
                title = "Title"
            )
        )
    }
}
