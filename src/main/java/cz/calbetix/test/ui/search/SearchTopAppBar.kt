/*
 * Shows a search-mode top app bar with a borderless single-line text field, a back arrow and a
 * close button. The bar keeps no text state of its own: it displays searchText and reports each
 * edit through onSearchTextChanged, so the caller must pass the new value back in for typing to
 * appear. Leaving search is delegated to onClose. The preview renders the empty and the filled
 * states.
 */
package cz.calbetix.test.ui.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import cz.calbetix.test.ui.theme.AppThemePreview
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchTopAppBar(
    searchText: String,
    onSearchTextChanged: (String) -> Unit,
    onClose: () -> Unit
) {
    // The requester is remembered so that the instance attached to the field survives
    // recomposition; a new one on each pass would not be attached when requestFocus runs.
    val focusRequester = remember { FocusRequester() }
    // The focus manager is read during composition because the onSearch callback runs outside it;
    // pressing the IME search key clears focus, which hides the keyboard without changing the
    // text.
    val manager = LocalFocusManager.current

    // Keyed on Unit, this runs once when the bar enters composition, not on every text change.
    LaunchedEffect(Unit) {
        // request focus for the search field after a short delay
        delay(50)
        focusRequester.requestFocus()
    }

    // Transparent field container and indicator colours let the field blend into the bar's
    // background, and the test tags let UI tests find the field and the back button.
    TopAppBar(
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.background
        ),
        title = {
            TextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("searchTextField")
                    .focusRequester(focusRequester),
                value = searchText,
                onValueChange = onSearchTextChanged,
                singleLine = true,
                placeholder = { Text(text = "Search Text") },
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { manager.clearFocus() }),
            )
        },
        navigationIcon = {
            IconButton(
                modifier = Modifier.testTag("navigationUp"),
                onClick = onClose
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back",
                )
            }
        },
        actions = {
            IconButton(
                onClick = {
                    if (searchText.isNotEmpty()) {
                        // With text present, the button only clears it and search stays open; for
                        // example, "abc" becomes "" and a second tap then closes.
                        onSearchTextChanged("")
                    } else {
                        // With nothing to clear, the same button leaves search, just as the back
                        // arrow does.
                        onClose()
                    }
                },
                content = {
                    Icon(Icons.Filled.Close, "Close")
                }
            )
        }
    )
}

@Preview
@Composable
fun SearchTopAppBarPreview() = AppThemePreview {
    Column {
        // An empty search text shows the placeholder, and the no-op callbacks mean the preview
        // ignores input.
        SearchTopAppBar(
            searchText = "",
            onSearchTextChanged = {},
            onClose = {}
        )

        SearchTopAppBar(
            searchText = "SomeText",
            onSearchTextChanged = {},
            onClose = {}
        )
    }
}
