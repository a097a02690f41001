package cz.calbetix.test.ui.viewmodel

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import app.test.viewmodel.TestViewModel
import cz.calbetix.test.app.App

/** The one TestViewModel of the process, kept in App's ViewModelStore. */
@Composable
fun appViewModel(): TestViewModel = viewModel(viewModelStoreOwner = App.instance)
