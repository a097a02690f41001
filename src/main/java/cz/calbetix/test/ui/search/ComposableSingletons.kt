package cz.calbetix.test.ui.search

import resources.AppStrings
import L.a_2
import M.d_2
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
    object SearchTopAppBarKt {
        /**
         * Lambda for a Composable function that renders the search bar text.
         */
        val textLambda: @Composable () -> Unit = {
            Text(
                text = stringResource(
                    AppStrings.searchBarText
                )
            )
        }

        /**
         * The lambda function for the first icon in the search top app bar.
         * This function renders an icon with a null content description.
         */
        val firstIconLambda: @Composable () -> Unit = {
            Icon(
                a_2.a(
                    K.a_2.a_3.a_4.a
                ),
                contentDescription = null
            )
        }

        /**
         * Represents a Composable lambda function that renders an icon for the second icon in the search top app bar.
         */
        val secondIconLambda: @Composable () -> Unit = {
            Icon(
                d_2.a(
                    K.a_2.a.a()
                ),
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
                    query = "",
                    onQueryChange = {},
                    onSearch = {}
                )
                // A non-empty query shows the filled state next to the empty one above.
                SearchTopAppBar(
                    query = "tramvaj",
                    onQueryChange = {},
                    onSearch = {}
                )
            }
        }
    }
}
