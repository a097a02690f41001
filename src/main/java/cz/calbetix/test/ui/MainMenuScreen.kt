/*
 * Builds the app's main screen: a navigation drawer wraps a scaffold whose bottom navigation bar
 * and horizontal pager share one pager state. Tapping a tab animates the pager, and swiping
 * changes both the selected tab and the top bar title. The page count is 3 or 2, depending on the
 * entitlement check for the view model's test type, and the tab list is cut to that count so the
 * resources tab goes away without access. A search flag swaps the top bar for a search bar and
 * overlays results on the pager. Moving to other screens is left to the callbacks passed in.
 */
package cz.calbetix.test.ui

import cz.calbetix.test.util.EntitlementChecker
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import cz.calbetix.test.model.Group
import cz.calbetix.test.model.json.ResourceJson
import cz.calbetix.test.ui.menu.NavigationDrawer
import cz.calbetix.test.ui.resources.ResourceTab
import cz.calbetix.test.ui.search.SearchResults
import cz.calbetix.test.ui.search.SearchTopAppBar
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.viewmodel.appViewModel
import cz.calbetix.test.util.InsetsConfig
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Quiz
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Timer
import kotlinx.coroutines.launch
import cz.calbetix.test.R

@Composable
fun MainMenuScreen(
    openDetail: (Group) -> Unit,
    openResource: (ResourceJson) -> Unit,
    openSettings: () -> Unit,
    startExamTest: () -> Unit,
    onQuestionClick: (Int) -> Unit,
) {
    val viewModel = appViewModel()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    // Pages and tabs both count from 0 and resources is index 2, so a count of 2 removes exactly
    // that page and its tab.
    val pagerState =
        rememberPagerState(pageCount = {
            // The resources tab is only available with access.
            if (EntitlementChecker.hasAccess(viewModel.testType)) {
                3
            } else {
                2
            }
        })
    // Held with plain remember, so the search state and query are lost when the activity is
    // recreated. Closing search keeps the query, so reopening shows the last text.
    var searchActive by remember { mutableStateOf(false) }
    var searchQuery by remember { mutableStateOf("") }
    // Opening and closing the drawer and animating the pager are suspend calls, so click handlers
    // launch them in this scope.
    val scope = rememberCoroutineScope()
    // Gestures are on only while the drawer is open: swipes can close it, but an edge swipe never
    // opens it. It opens only from the menu icon.
    ModalNavigationDrawer(
        drawerContent = {
            NavigationDrawer(
                onDismiss = {
                    scope.launch {
                        drawerState.close()
                    }
                },
                onSettings = { openSettings() },
            )
        },
        drawerState = drawerState,
        gesturesEnabled = drawerState.isOpen
    ) {
        Scaffold(
            topBar = {
                if (searchActive) {
                    SearchTopAppBar(
                        searchText = searchQuery,
                        onSearchTextChanged = { searchQuery = it },
                        onClose = { searchActive = false },
                    )
                } else {
                    // The title follows the current page, for example page 1 shows the exam
                    // string. Any index past 2 throws, since the pager never has more than three
                    // pages.
                    MyTopAppBar(
                        title =
                            when (pagerState.currentPage) {
                                0 -> stringResource(R.string.tabQuestion)
                                1 -> stringResource(R.string.tabExam)
                                2 -> stringResource(R.string.tabResources)
                                else -> throw IllegalStateException("")
                            },
                        navigationIcon = Icons.Filled.Menu,
                        actions =
                            listOf(
                                ActionItem(
                                    icon = Icons.Filled.Search,
                                    label = "searchButton",
                                    onClick = { searchActive = true },
                                ),
                            ),
                        onNavigationClick = { scope.launch { drawerState.open() } },
                    )
                }
            },
            bottomBar = {
                Column(
                    modifier = Modifier.navigationBarsPadding(),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // When the config turns navigation bar insets off, zero insets stop the bar
                    // from adding its own inset padding, leaving only the column's
                    // navigationBarsPadding.
                    NavigationBar(
                        containerColor = MaterialTheme.colorScheme.background,
                        windowInsets =
                            if (InsetsConfig.useNavigationBarInsets()) {
                                NavigationBarDefaults.windowInsets
                            } else {
                                WindowInsets(0)
                            },
                    ) {
                        // With 2 pages only the question and exam items are shown. Selection
                        // compares tabIndex to the current page, so each item's tabIndex must
                        // equal its position in tabs.
                        tabs.take(pagerState.pageCount).forEach {
                            NavigationBarItem(
                                selected = pagerState.currentPage == it.tabIndex,
                                onClick = {
                                    scope.launch {
                                        pagerState.animateScrollToPage(it.tabIndex)
                                    }
                                },
                                icon = { Icon(it.icon, null) },
                                label = { Text(stringResource(it.title)) },
                                modifier = Modifier.testTag(it.testTag),
                            )
                        }
                    }
                    // The ad bar sits below the navigation bar inside the same padded column.
                    AdBottomBar()
                }
            },
        ) { padding ->
            Box(modifier = Modifier.padding(padding)) {
                Column {
                    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) {
                        // Page 2 is reached only when the count is 3, and no other index is
                        // handled.
                        when (it) {
                            // Inside these tab lambdas, it is the item passed by the tab (a Group
                            // or resource), not the page index it shadows.
                            0 -> QuestionTab { openDetail(it) }
                            1 -> ExamTab { startExamTest() }
                            2 -> ResourceTab { openResource(it) }
                        }
                    }
                }
                // The results are drawn after the pager in the same Box, so they cover it while
                // the pager stays composed underneath.
                if (searchActive) {
                    SearchResults(query = searchQuery, onQuestionClick = onQuestionClick)
                }
            }
        }
    }
}

/**
 * The order must match the pager page indices and the title mapping above, since take() trims from
 * the end.
 */
private val tabs =
    listOf(
        NavigationItem(0, R.string.tabQuestion, Icons.Filled.Quiz, "tabQuestion"),
        NavigationItem(1, R.string.tabExam, Icons.Filled.Timer, "tabExam"),
        NavigationItem(2, R.string.tabResources, Icons.AutoMirrored.Filled.MenuBook, "tabResources"),
    )

@Preview
@Composable
fun MenuTabsPreview() {
    AppThemePreview {
        // Passes no-op callbacks, so taps in the preview do nothing beyond local state changes.
        MainMenuScreen(openDetail = {}, openResource = {}, openSettings = {}, startExamTest = {}, onQuestionClick = {})
    }
}
