/*
 * Builds the exam tab: a scrollable column with a card that starts a new mock test and, below it,
 * a card showing past results. Starting a test first replaces the view model's test instance with
 * one built from vm.jsonBasedTest, and only then calls the caller's callback. The history card
 * reads vm.loadState. When its data list is empty, the card shows only a hint text. Otherwise it
 * shows a share button, a chart and summary that can be captured as an image, and a list of past
 * attempts.
 */
package cz.calbetix.test.ui

import cz.calbetix.test.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import cz.calbetix.test.model.JsonBasedTest
import cz.calbetix.test.ui.chart.HistoryChart
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.theme.getDanger
import cz.calbetix.test.ui.theme.getDivider
import cz.calbetix.test.ui.theme.getSuccess
import cz.calbetix.test.ui.theme.getTextDisabled
import cz.calbetix.test.ui.util.MyCard
import cz.calbetix.test.ui.util.captureTarget
import cz.calbetix.test.ui.util.rememberCaptureState
import cz.calbetix.test.ui.viewmodel.appViewModel
import cz.calbetix.test.util.ShareHelper
import java.text.DateFormat

/**
 * Entry composable for the tab; onStartTest is called only after the view model already holds a
 * fresh test instance, so the caller can move on to the test screen right away.
 */
@Composable
fun ExamTab(onStartTest: () -> Unit) {
    // Remembered so the scroll position survives recomposition of this tab.
    val scroll = rememberScrollState()
    val vm = appViewModel()

    val test = vm.jsonBasedTest

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(scroll)
            .padding(bottom = 8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The click handler reads vm.jsonBasedTest at click time rather than the test value
        // captured above, and replaces the instance before calling onStartTest, so anything the
        // callback triggers sees the new instance rather than the previous one.
        MockTestCard(
            test = test,
            onStartTestClick = {
                vm.replaceTestInstance(vm.jsonBasedTest.toTestInstance())
                onStartTest()
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp)
        )
        // align(CenterHorizontally) overrides the column's Start alignment for this child only,
        // which centres the narrower hint text shown when there is no history.
        HistoryCard(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 16.dp)
        )
    }
}

/**
 * Reads its own view model and load state instead of taking them as parameters, so it shows the
 * same data as ExamTab through appViewModel().
 */
@Composable
private fun HistoryCard(
    modifier: Modifier = Modifier
) {
    val vm = appViewModel()
    // Links the share button to the column marked with captureTarget further down; capture covers
    // only that column, not the title row or the entry list.
    val captureState = rememberCaptureState()

    val test = vm.jsonBasedTest

    val history = vm.loadState
    val context = LocalContext.current

    // With no stored results there is nothing to chart or share, so only a centred hint text
    // filling 80% of the width is drawn and no card is created.
    if (history.data.isEmpty()) {
        Text(
            text = "Jakmile dokončíte svůj první test, zobrazí se zde historie vašich testů.",
            modifier = modifier
                .fillMaxWidth(0.8f)
                .fillMaxHeight()
                .padding(horizontal = 16.dp),
            color = MaterialTheme.colorScheme.getTextDisabled(),
            style = MaterialTheme.typography.bodyMedium.copy(
                textAlign = TextAlign.Center
            )
        )
    } else {

        MyCard(
            modifier = modifier
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.historyTitle),
                        modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    // The icon has a null contentDescription, so the button carries no text label
                    // for accessibility services.
                    TextButton(
                        onClick = {
                            // Renders the chart and summary below to a bitmap and shares it
                            captureState.capture {
                                // The callback receives the captured image as it and passes it to
                                // ShareHelper.share together with the current history state and
                                // the composition's context.
                                ShareHelper.share(context, it, history)
                            }
                        },
                        modifier = Modifier.padding(end = 8.dp),
                        content = {
                            Icon(
                                imageVector = Icons.Filled.Share,
                                contentDescription = null,
                                modifier = Modifier.size(24.dp)
                            )
                        }
                    )
                }


                // Only the chart and summary inside this column form the shared image; the divider
                // and the per-attempt list below are left out.
                Column(
                    modifier = Modifier.captureTarget(captureState),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The chart gets both the test definition and the history, while
                    // HistorySummary below is given only the history.
                    HistoryChart(
                        test = test,
                        history = history,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                    )
                    HistorySummary(history)
                }

                // Separates the captured part from the list of single attempts.
                HorizontalDivider(
                    modifier = Modifier.padding(vertical = 16.dp),
                    color = MaterialTheme.colorScheme.getDivider()
                )

                // Entries are listed in reverse of their stored order, so the last entry in
                // history.data is at the top. Dates use the default locale's long date and
                // short time format.
                history.data.reversed().forEach { e ->
                    ListItem(

                        headlineContent = {
                            Text(
                                text = DateFormat.getDateTimeInstance(
                                    DateFormat.LONG,
                                    DateFormat.SHORT
                                ).format(e.date),
                                style = MaterialTheme.typography.bodyMedium
                            )
                        },
                        leadingContent = {
                            Icon(
                                if (e.isCorrect) Icons.Filled.Check
                                else Icons.Filled.Close,
                                contentDescription = null,
                                tint = if (e.isCorrect) MaterialTheme.colorScheme.getSuccess()
                                else MaterialTheme.colorScheme.getDanger()
                            )
                        },
                        trailingContent = {
                            Text(e.count.toString())
                        }
                    )
                }
            }
        }
    }
}


/**
 * Renders the whole tab inside AppThemePreview with a no-op start callback, so starting a test in
 * the preview leads nowhere.
 */
@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    AppThemePreview {
        ExamTab(onStartTest = {})
    }
}
