package cz.calbetix.test.ui.search

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear

import cz.calbetix.test.R
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource

/**
 * Holding these lambdas as vals of an object creates each one once, so every use passes the same
 * instance instead of allocating a new lambda on each recomposition.
 */
object ComposableSingletons {
    /**
     * Represents components related to the top app bar.
     */
    object SearchTopAppBarLambdas {
        /**
         * Lambda for a Composable function that renders the search bar text.
         */
        val textLambda: @Composable () -> Unit = {
            Text(
                text = stringResource(
                    R.string.searchBarText
                )
            )
        }

        /**
         * The lambda function for the first icon in the search top app bar.
         * This function renders an icon with a null content description.
         */
        val firstIconLambda: @Composable () -> Unit = {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null
            )
        }

        /**
         * Represents a Composable lambda function that renders an icon for the second icon in the search top app bar.
         */
        val secondIconLambda: @Composable () -> Unit = {
            Icon(
                Icons.Default.Clear,
                contentDescription = null
            )
        }

        /**
         * Shows the search top app bar once with an empty query and once with a filled one.
         */
        val columnLambda: @Composable () -> Unit = {
            Column(horizontalAlignment = Alignment.Start) {
                // Callbacks are no-ops, so both bars stay fixed at their given query.
                SearchTopAppBar(
                    searchText = "",
                    onSearchTextChanged = {},
                    onClose = {}
                )
                // A non-empty query shows the filled state next to the empty one above.
                SearchTopAppBar(
                    searchText = "tramvaj",
                    onSearchTextChanged = {},
                    onClose = {}
                )
            }
        }
    }
}
