/*
 * Renders a scrollable tab that lists question groups with their totals, using the summary held in
 * the view model's testData. QuestionTab shows the banners and then passes the GroupSummary to
 * QuestionTabContent. QuestionTabContent lays out three parts: the ALL group, a card of special
 * groups that appears only when at least one of them qualifies, and a card of theme groups. Every
 * row is drawn by GroupRow, which picks a title and an icon or donut chart from the group type.
 * Each row hands its Group back through openDetail when clicked. The preview fills testData with a
 * hand-built summary before drawing the tab.
 */
package cz.calbetix.test.ui

import cz.calbetix.test.R

import app.test.score.Counts
import app.test.score.GroupSummary
import app.test.score.GroupSummaryParcel

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Warning


import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import cz.calbetix.test.model.Group
import cz.calbetix.test.model.GroupType
import cz.calbetix.test.ui.banner.DownloadVideoFilesBanner
import cz.calbetix.test.ui.banner.UseFullVersionBanner
import cz.calbetix.test.ui.chart.DonutChart
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.theme.getDanger
import cz.calbetix.test.ui.theme.getOnSurfaceDisabled
import cz.calbetix.test.ui.theme.getWarning
import cz.calbetix.test.ui.util.ListCaption
import cz.calbetix.test.ui.util.MyCard
import cz.calbetix.test.ui.viewmodel.appViewModel

/**
 * One list row for a group: a bold headline when selected, a leading icon or chart, and the
 * group's total as trailing text. Clicking anywhere on the row passes data.group to onClick.
 */
@Composable
fun GroupRow(data: GroupSummaryParcel, selected: Boolean = false, onClick: (Group) -> Unit) {
    ListItem(
        headlineContent = {
            val style = if(selected) MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
            else MaterialTheme.typography.bodyLarge

            val subject = when(data.group.type) {
                // The four built-in group types get a localized title; every other type, such as
                // THEME or CHANGED_QUESTIONS, shows the group's own name.
                GroupType.ALL -> stringResource(R.string.groupAll)
                GroupType.STARRED -> stringResource(R.string.groupStarred)
                GroupType.UNKNOWN -> stringResource(R.string.groupUnknown)
                GroupType.TROUBLE_MAKERS -> stringResource(R.string.groupTroubleMakers)
                else -> data.group.name
            }

            Text(subject, style = style)
        },
        modifier = Modifier.clickable { onClick(data.group) },
        leadingContent = {
            val iconVecor = when(data.group.type) {
                // Only these three types get a vector icon; a null here makes the row draw a donut
                // chart instead.
                GroupType.TROUBLE_MAKERS -> Icons.Filled.Warning
                GroupType.STARRED -> Icons.Filled.Star
                GroupType.UNKNOWN -> Icons.AutoMirrored.Filled.HelpOutline
                else -> null
            }

            if(iconVecor == null) {
                // Groups without an icon, for example ALL or themes, show their score counts as a
                // 32dp donut chart.
                DonutChart(data = data.summary.toChart(),
                    modifier = Modifier.size(32.dp))
            }
            else {
                // The tint is the icon's colour for STARRED and UNKNOWN; for TROUBLE_MAKERS the
                // black tint is later covered by the gradient, so its value does not show.
                val colorFilter = when(data.group.type) {
                    GroupType.STARRED -> colorResource(R.color.starredTint)
                    GroupType.UNKNOWN -> colorResource(R.color.unknownTint)
                    GroupType.TROUBLE_MAKERS -> Color.Black
                    else -> Color.Black
                }
                // trouble makers get a gradient drawn over the icon shape instead of a flat tint
                val colorCustomFilter = if(data.group.type == GroupType.TROUBLE_MAKERS) {
                    // The four evenly spaced stops keep danger solid over the first third and
                    // warning solid over the last third, blending only in the middle. An end x of
                    // positive infinity stretches the gradient across the full width being drawn.
                    Brush.linearGradient(
                        colors = listOf(
                            MaterialTheme.colorScheme.getDanger(),
                            MaterialTheme.colorScheme.getDanger(),
                            MaterialTheme.colorScheme.getWarning(),
                            MaterialTheme.colorScheme.getWarning(),
                        ),
                        start = Offset.Zero,
                        end = Offset(Float.POSITIVE_INFINITY, 0f)
                    )
                }
                else null;

                Box(modifier = Modifier.size(32.dp), contentAlignment = Alignment.Center) {
                    // The icon is drawn first, and the gradient, when present, is then painted
                    // over it.
                    Icon(
                        modifier = Modifier
                            .fillMaxSize()
                            .graphicsLayer(alpha = 0.99f)
                            .drawWithCache {
                                onDrawWithContent {
                                    drawContent()
                                    colorCustomFilter?.let {
                                        // SrcIn keeps the gradient only where the icon has pixels,
                                        // replacing the flat tint with the gradient in the icon's
                                        // shape.
                                        drawRect(it, blendMode = BlendMode.SrcIn)
                                    }

                                }
                            },
                        imageVector = iconVecor,
                        contentDescription = null,
                        tint = colorFilter
                    )
                }
            }

        },
        trailingContent = {
            Text("${data.summary.total}",
                color = MaterialTheme.colorScheme.getOnSurfaceDisabled())
        }
    )
}

/**
 * selected only decides whether the download banner is shown. openDetail is passed down to every
 * group row.
 */
@Composable
fun QuestionTab(selected: Boolean = false, openDetail: (Group) -> Unit) {
    val viewModel = appViewModel()

    Column(modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())) {
        // The banners sit above the groups inside the same vertical scroll, so they scroll away
        // with the list.
        UseFullVersionBanner()

        if(!selected) {
            DownloadVideoFilesBanner()
        }

        // Until testData is non-null, only the banners are shown.
        viewModel.testData?.run {
            QuestionTabContent(this, openDetail)
        }
    }
}

/**
 * Expects the summary to contain ALL, UNKNOWN, TROUBLE_MAKERS and STARRED groups; each lookup uses
 * !! and throws if one is missing. CHANGED_QUESTIONS is optional.
 */
@Composable
private fun QuestionTabContent(groupSummary: GroupSummary, openDetail: (Group) -> Unit) {
    Column(modifier = Modifier
        .background(MaterialTheme.colorScheme.background)
        .padding(16.dp)) {

        // The ALL group always gets its own card and is always drawn in bold.
        MyCard {
            val group = groupSummary.findByType(GroupType.ALL)!!
            GroupRow(data = group, selected = true, onClick = { openDetail(it) })
        }
        val groupAllCount = groupSummary.findByType(GroupType.ALL)!!.summary.total
        val unknownGroup = groupSummary.findByType(GroupType.UNKNOWN)!!
        val troubleMakersGroup = groupSummary.findByType(GroupType.TROUBLE_MAKERS)!!
        val starredGroup = groupSummary.findByType(GroupType.STARRED)!!
        val changedGroup = groupSummary.findByType(GroupType.CHANGED_QUESTIONS)
        // The unknown row appears when its total is below the ALL total. For example, 10 against
        // 20 shows it, while 20 against 20 hides it.
        val unknownMoreThanZero = unknownGroup.summary.total < groupAllCount
        val troubleMakersMoreThanZero = troubleMakersGroup.summary.total > 0
        val starredMoreThanZero = starredGroup.summary.total > 0
        val changedNotNull = changedGroup != null
        // The second card is emitted only when at least one of its four rows would appear, so no
        // card is built with nothing in it.
        if(unknownMoreThanZero || troubleMakersMoreThanZero || starredMoreThanZero || changedNotNull) {
            MyCard {
                if (unknownMoreThanZero) {
                    GroupRow(data = groupSummary.findByType(GroupType.UNKNOWN)!!, onClick = { openDetail(it) })
                }
                if (troubleMakersMoreThanZero) {
                    GroupRow(
                        data = groupSummary.findByType(GroupType.TROUBLE_MAKERS)!!,
                        onClick = { openDetail(it) }
                    )
                }
                if (starredMoreThanZero) {
                    GroupRow(
                        data = groupSummary.findByType(GroupType.STARRED)!!,
                        onClick = { openDetail(it) }
                    )
                }
                // The changed-questions row appears whenever such a group exists, whatever its
                // total.
                if (changedNotNull) {
                    GroupRow(data = changedGroup, onClick = { openDetail(it) })
                }
            }
        }

        // The themes caption and card are always emitted, even when the summary holds no THEME
        // groups.
        ListCaption(id = R.string.themesCaption, modifier = Modifier.padding(start = 8.dp))
        MyCard {
            // Theme rows keep the order in which they appear in groupSummary.groups.
            groupSummary.groups.filter { it.group.type == GroupType.THEME }.forEach {
                GroupRow(data = it, onClick = { openDetail(it) })
            }
        }
    }
}

/**
 * The preview builds a summary with every required special group, a changed-questions group and
 * three themes. All of them have empty question arrays; only the counts drive what is shown.
 */
@Preview(showBackground = true)
@Composable
fun QuestionTabPreview() {
    val viewModel = appViewModel();

    val groupSummary = GroupSummary()
    groupSummary.groups.add(GroupSummaryParcel(
        Group("All the stuff", GroupType.ALL, questionNumbers = arrayOf()),
    Counts(20, 6, 2, 2)))

    groupSummary.groups.add(GroupSummaryParcel(
        Group("unknown", GroupType.UNKNOWN, questionNumbers = arrayOf()),
        Counts(10, 6, 2, 2)))

    groupSummary.groups.add(GroupSummaryParcel(
        Group("trouble Makers", GroupType.TROUBLE_MAKERS, questionNumbers = arrayOf()),
        Counts(10, 6, 2, 2)))

    groupSummary.groups.add(GroupSummaryParcel(
        Group("starred ", GroupType.STARRED, questionNumbers = arrayOf()),
        Counts(10, 6, 2, 2)))

    groupSummary.groups.add(GroupSummaryParcel(
        Group("changed Questions", GroupType.CHANGED_QUESTIONS, questionNumbers = arrayOf()),
        Counts(10, 6, 2, 2)))

    groupSummary.groups.add(GroupSummaryParcel(
        Group("Theme One", GroupType.THEME, questionNumbers = arrayOf()),
        Counts(10, 6, 2, 2)))

    groupSummary.groups.add(GroupSummaryParcel(
        Group("Theme Two", GroupType.THEME, questionNumbers = arrayOf()),
        Counts(10, 6, 2, 2)))

    groupSummary.groups.add(GroupSummaryParcel(
        Group("Theme Three", GroupType.THEME, questionNumbers = arrayOf()),
        Counts(10, 6, 2, 2)))

    // Assigning testData before the tab is drawn lets QuestionTab's null check pass, so the group
    // cards render in the preview.
    viewModel.testData = groupSummary
    // With the default selected of false, the preview also shows the download banner. The empty
    // lambda ignores row clicks.
    AppThemePreview { QuestionTab { } }
}
