/*
 * Renders ExamTab with an empty lambda, so its callback does nothing.
 */
package cz.calbetix.test.ui

import androidx.compose.runtime.Composable

val examTabPreview: @Composable () -> Unit = { ExamTab({ }) }
