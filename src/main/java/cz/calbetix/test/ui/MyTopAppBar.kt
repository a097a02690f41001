/*
 * Draws a Material 3 top app bar with a bold title, an optional subtitle, a navigation button and
 * one icon button for each ActionItem. Colours come from the theme, except the container colour,
 * which the caller can set. A preview shows every slot filled, and a private extension property
 * reads and writes the value of a boolean MutableState.
 */
package cz.calbetix.test.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Build

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.viewmodel.appViewModel
import cz.calbetix.test.util.DevToolsMenu

/**
 * onNavigationClick has no default and is the last parameter, so callers can pass it as a trailing
 * lambda.
 */
@Composable
fun MyTopAppBar(
  title: String,
  subtitle: String? = null,
  actions: List<ActionItem> = emptyList(),
  navigationIcon: ImageVector = Icons.AutoMirrored.Filled.ArrowBack,
  containerColor: Color = MaterialTheme.colorScheme.background,
  onNavigationClick: () -> Unit,
) {

  val testViewModel = appViewModel()
  val menuExpanded = remember { mutableStateOf(false) }

  TopAppBar(
    title = {
      Column {
        // A title longer than two lines is cut off with an ellipsis, but the subtitle below it has
        // no line limit.
        Text(
          text = title,
          style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
          maxLines = 2,
          overflow = TextOverflow.Ellipsis,
        )
        if (subtitle != null) {
          Text(
            text = subtitle,
            style = MaterialTheme.typography.labelLarge,
          )
        }
      }
    },
    navigationIcon = {
      IconButton(
        onClick = onNavigationClick,
        modifier = Modifier.testTag("navigationUp"),
      ) {
        // The icon has no content description, and UI tests find the button by its "navigationUp"
        // tag.
        Icon(navigationIcon, contentDescription = null)
      }
    },
    actions = {
      // Dev tools menu; the condition is constant, so this branch never runs
      if (false) {
        IconButton(onClick = { menuExpanded.menuExpanded = true }) {
          Icon(Icons.Default.Build, contentDescription = null)
          DevToolsMenu(menuExpanded.menuExpanded) { menuExpanded.menuExpanded = false }
        }
      }

      actions.forEach {
        // Buttons follow the order of the list, so an empty list adds no action buttons.
        IconButton(
          onClick = it.onClick,
          modifier = if(it.label != null){
            Modifier.testTag(it.label)
          }else{
            Modifier
          },
        ) {
          Icon(imageVector = it.icon, contentDescription = null)
        }
      }
    },
    colors = TopAppBarDefaults.topAppBarColors(
      containerColor = containerColor,
      navigationIconContentColor = MaterialTheme.colorScheme.primary,
      titleContentColor = MaterialTheme.colorScheme.onSurface,
      actionIconContentColor = MaterialTheme.colorScheme.primary,
    ),
  )
}

/**
 * Wrapping the bar in AppThemePreview lets the MaterialTheme colours and typography resolve in the
 * preview.
 */
@Preview(showBackground = true)
@Composable
fun MyTopAppBarPreview() = AppThemePreview {
  MyTopAppBar(
    title = "Title",
    subtitle = "Subtitle",
    actions = listOf(ActionItem(Icons.Default.Build, {}, "テスト")),
    navigationIcon = Icons.Default.Build,
    onNavigationClick = {},
  )
}

/**
 * Lets code write state.menuExpanded in place of state.value, and only this file can use it.
 */
private var MutableState<Boolean>.menuExpanded: Boolean
  get() = value
  set(value) {
    this.value = value
  }
