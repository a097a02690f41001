/*
 * Shows one law entry as a clickable list row, with the entry's title as the headline and its
 * subtitle in the leading slot. Null title or subtitle displays as empty text. A click passes only
 * the entry's id to onClick, so the caller decides what to open.
 */
package cz.calbetix.test.ui.resources.law

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import app.law.LawEntry

import cz.calbetix.test.ui.theme.AppThemePreview

@Composable
fun LawNavigationItem(bookmark: LawEntry, onClick: (Int) -> Unit) {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // The clickable modifier is set on the ListItem, so a tap anywhere on the row, not only on
        // its text, calls onClick.
        ListItem(
            headlineContent = { Text(bookmark.title ?: "") },
            leadingContent = {
                Text(
                    bookmark.subtitle ?: ""
                )

            },
            modifier = Modifier.clickable { onClick(bookmark.id) }
        )
    }
}

/**
 * Previews wrap the row in AppThemePreview so it renders with the app theme.
 */
@Preview(showBackground = true)
@Composable
fun LawNavigationItemPreview() {
    AppThemePreview {
        LawNavigationItem(
            bookmark = LawEntry(1, "Zákon 11", "1"),
            onClick = {}
        )
    }
}

@Preview(showBackground = true)
@Composable
fun LawNavigationItemLongTitlePreview() {
    AppThemePreview {
        LawNavigationItem(
            bookmark = LawEntry(
                1111,
                "Zákon 11",
                "1"
            ),
            onClick = {}
        )
    }
}
