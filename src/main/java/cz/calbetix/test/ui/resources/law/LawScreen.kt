/*
 * Shows a law resource as a scrolling list, with a title item followed by one LawItem per loaded
 * line, and a top bar button that toggles an index over the list. LawScreen looks up the resource
 * by its code and loads its lines and index entries from the app assets. If a LawReference is
 * given, it is resolved to a line index and the list scrolls there once. Both that scroll and
 * index navigation add one to the line index, because the title takes item zero.
 */
package cz.calbetix.test.ui.resources.law

import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Close

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.background
import androidx.compose.material.icons.Icons
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.law.LawEntry
import app.law.LawLoader
import app.law.LawReference
import cz.calbetix.test.app.App
import cz.calbetix.test.ui.ActionItem
import cz.calbetix.test.ui.MyTopAppBar
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.app.ResourceRepository
import kotlinx.coroutines.launch

@Composable
fun LawScreen(
    resourceCode: String,
    lawReference: LawReference? = null,
    onBackClick: () -> Unit,
) {
    // One flag drives both the toggle icon and whether LawIndex is drawn.
    val showIndex = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()

    // The code must name a resource the repository knows, because a null result throws here
    // through !!.
    val resource = ResourceRepository.get(resourceCode)!!
    val context = App.instance.assets
    val lines = LawLoader.loadLines(context, resource)
    val indexEntries = LawLoader.loadEntries(context, resource)
    // This stays null when no lawReference is passed, so the effect below then skips the initial
    // scroll.
    val reference = lawReference?.let { LawLoader.findReferenceIndex(lines, it) }

    LaunchedEffect(reference) {
        if (reference != null) {
            // The first list item is the title, so law lines start at index 1.
            listState.scrollToItem(reference + 1)
        }
    }

    Scaffold(topBar = {
        MyTopAppBar(
            title = resource.title,
            actions = listOf(
                ActionItem(
                    icon = if (showIndex.value) Icons.Default.Close else Icons.AutoMirrored.Filled.List,
                    onClick = { scope.launch { showIndex.value = !showIndex.value } },
                    label = "lawIndexButton"
                )
            ),
            containerColor = MaterialTheme.colorScheme.surface,
            onNavigationClick = onBackClick
        )
    }, bottomBar = {
    }) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentAlignment = Alignment.TopStart
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface),
                state = listState,
            ) {
                item {
                    Text(
                        text = resource.title,
                        modifier = Modifier.padding(16.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.displaySmall.copy(
                            fontWeight = FontWeight.Bold
                        )
                    )
                }

                items(lines) { line ->
                    LawItem(line)
                }
            }
            // LawIndex is declared after the LazyColumn in the same Box, so it is drawn on top of
            // the list while open.
            if (showIndex.value) {
                LawIndex(
                    entries = indexEntries,
                    onNavigate = { index ->
                        scope.launch {
                            // The index is closed after the scroll, inside the same coroutine, so
                            // the list is already at the entry when the overlay disappears.
                            listState.scrollToItem(index + 1)
                            showIndex.value = false
                        }
                    }
                )
            }
        }
    }
}

@Composable
private fun LawIndex(
    entries: List<LawEntry>,
    onNavigate: (Int) -> Unit,
) {
    LazyColumn {
        // Each entry forwards the line index that its LawNavigationItem reports.
        items(entries) { entry ->
            LawNavigationItem(entry) { onNavigate(it) }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun LawScreenPreview() {
    AppThemePreview {
        // The preview passes the code "LawScreen", so that code must resolve in ResourceRepository
        // or the !! lookup fails.
        LawScreen("LawScreen", onBackClick = {})
    }
}
