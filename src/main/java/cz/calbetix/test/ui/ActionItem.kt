package cz.calbetix.test.ui

import androidx.compose.ui.graphics.vector.ImageVector

/** A top bar action; the label, when given, is the button's test tag. */
data class ActionItem(val icon: ImageVector, val onClick: () -> Unit, val label: String? = null)

/** A bottom navigation tab of the main menu. */
data class NavigationItem(val tabIndex: Int, val title: Int, val icon: ImageVector, val testTag: String)

/** How an answer option is drawn. */
enum class OptionState { DEFAULT, SELECTED, CORRECT, INCORRECT }
