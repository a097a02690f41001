/*
 * Wraps a test's summary figures and a start button in a MyCard, stacked in a centered column with
 * 16 dp padding. Button clicks go straight to the caller's onStartTestClick, and the card keeps no
 * state of its own.
 */
package cz.calbetix.test.ui

import preview.PreviewData
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import cz.calbetix.test.model.Test
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.util.MyCard

@Composable
fun MockTestCard(test: Test, onStartTestClick: () -> Unit, modifier: Modifier = Modifier) {
    MyCard(modifier = modifier) {
        Column(
            Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            MockTestCardSummary(test)
            // The button spans 90% of the column width and carries the "startExamButton" test tag
            // so UI tests can find it. Its content is the startTestLabel lambda from
            // ComposableSingletonsMockTestCardKt.
            Button(
                onClick = onStartTestClick,
                modifier = Modifier.fillMaxWidth(0.9f).testTag("startExamButton"),
                content = ComposableSingletonsMockTestCardKt.startTestLabel
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun MockTestCardPreview() {
    AppThemePreview {
        MockTestCard(
            PreviewData.mockTest(),
            { },
            Modifier
        )
    }
}
