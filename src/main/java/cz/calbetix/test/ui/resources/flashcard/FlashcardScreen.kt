/*
 * Loads a flashcard resource from the app's assets by its code, parses the JSON with Gson into a
 * FlashcardGroupJson tree, and shows it inside its own NavHost. Each destination renders one
 * group: its name, a card of its subgroups with their card counts, then its flattened cards.
 * Opening a subgroup appends that item's position to a comma-separated index path in the route,
 * and the nested destination walks from the root group down that path to find the group to show.
 * The back arrow pops this inner stack first and only calls onBackClick once the root group is
 * showing.
 */
package cz.calbetix.test.ui.resources.flashcard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.google.gson.Gson
import cz.calbetix.test.model.extension.countCards
import cz.calbetix.test.model.extension.flattenCards
import cz.calbetix.test.model.json.FlashcardGroupJson
import cz.calbetix.test.model.json.FlashcardJson
import cz.calbetix.test.model.json.ResourceJson
import cz.calbetix.test.ui.MyTopAppBar
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.theme.getDivider
import cz.calbetix.test.app.ResourceRepository
import java.io.InputStreamReader

@Composable
private fun FlashcardResourceGroup(
    json: FlashcardGroupJson,
    indexes: IntArray,
    navController: NavHostController,
) {
    // Nothing here is wrapped in remember, so the flattened list is rebuilt on every
    // recomposition; the items section of buildResourceList renders it.
    val list: MutableList<FlashcardJson> = json.flattenCards().toMutableList()
    LazyColumn(
        modifier = Modifier.background(color = MaterialTheme.colorScheme.background),
    ) {
        // The LazyColumn's own scope is handed over so the helper can add its items to this
        // column.
        buildResourceList(list, json, navController, indexes, this)
    }
}

@Composable
fun FlashcardScreen(
    resourceCode: String,
    onBackClick: () -> Unit,
) {
    // The asset is looked up, opened and parsed during composition without remember, so this work
    // repeats on each recomposition of the screen.
    val resource: ResourceJson = ResourceRepository.findResource(resourceCode)
    val assetPath = "flashcard/" + resource.assetPath
    val inputStream = LocalContext.current.assets.open(assetPath)
    val reader = InputStreamReader(inputStream)
    // use closes the reader, and with it the asset stream, even if Gson throws while parsing.
    val json: FlashcardGroupJson = reader.use {
        Gson().fromJson(
            reader,
            FlashcardGroupJson::class.java,
        )
    }
    // This controller only moves between group levels of this one resource, so its back stack is
    // separate from whatever stack hosts the screen.
    val navController = rememberNavController()
    Scaffold(
        topBar = {
            MyTopAppBar(
                title = resource.title,
                subtitle = resource.source,
                onNavigationClick = {
                    if (navController.previousBackStackEntry != null) {
                        // A previous entry means a subgroup is showing, so back goes up one level.
                        navController.popBackStack()
                    } else {
                        // At the root group there is nothing left to pop, so control goes back to
                        // the caller.
                        onBackClick()
                    }
                }
            )
        },
        bottomBar = {
        }
    ) { padding ->
        NavHost(
            navController = navController,
            startDestination = "flashcardResource",
        ) {
            // The root destination starts with an empty index path.
            composable(route = "flashcardResource") {
                Box(modifier = Modifier.padding(padding)) {
                    FlashcardResourceGroup(
                        json,
                        intArrayOf(),
                        navController,
                    )
                }
            }
            composable(
                route = "flashcardResource/{indexes}",
                arguments = listOf(navArgument("indexes") { type = NavType.StringType })
            ) { backStackEntry ->
                Box(modifier = Modifier.padding(padding)) {
                    // Comma-separated path of item positions leading to the nested group
                    val indexes = backStackEntry.arguments?.getString("indexes")!!
                        .split(",")
                        .map { it.toInt() }
                    // Worked example: route "flashcardResource/2,0" gives indexes [2, 0], so group
                    // becomes json.items[2].group and then that group's items[0].group. Each
                    // position must point at an item whose group is non-null. That holds for paths
                    // built by buildResourceList, because only items with a group are clickable.
                    var group: FlashcardGroupJson? = json
                    for (index in indexes) {
                        group = group!!.items[index].group!!
                    }
                    // The full path is passed on so a click at this level can extend it by one
                    // more position.
                    FlashcardResourceGroup(
                        group!!,
                        indexes.toIntArray(),
                        navController,
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun FlashcardScreenPreview() {
    AppThemePreview {
    }
}


/* Local methods */

private fun buildResourceList(
    list: MutableList<FlashcardJson>,
    json: FlashcardGroupJson,
    navController: NavHostController,
    indexes: IntArray,
    lazyListScope: LazyListScope
) {
        lazyListScope.apply {
            // The heading and the subgroup card together form one lazy item, so they scroll as a
            // single block above the cards.
            item {
                Text(
                    text = json.name,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.displaySmall.copy(fontWeight = FontWeight.Bold),
                )
                Card(
                    modifier = Modifier.padding(16.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.surface,
                        disabledContainerColor = MaterialTheme.colorScheme.surface,
                    ),
                ) {
                    // index is the position in json.items, counting items without a group too, so
                    // it matches the items[index] lookup in FlashcardScreen.
                    json.items.forEachIndexed { index, item ->
                        val group = item.group
                        if (group != null) {
                            ListItem(
                                headlineContent = { Text(group.name) },
                                modifier = Modifier.clickable {
                                    // IntArray plus Int makes a new array. For example, at path
                                    // [1], clicking position 3 navigates to
                                    // "flashcardResource/1,3", and at the root, position 0 gives
                                    // "flashcardResource/0".
                                    navController.navigate(
                                        "flashcardResource/" + (indexes + index).joinToString(",")
                                    )
                                },
                                trailingContent = { Text(group.countCards().toString()) },
                                colors = ListItemDefaults.colors(
                                    containerColor = MaterialTheme.colorScheme.surface
                                ),
                            )
                        }
                    }
                }
            }
            // Each flattened card becomes its own lazy item, followed by a divider.
            items(list.size) {
                val card = list[it]
                FlashcardCard(json = card)
                // The surface-coloured box fills the 96dp inset to the left of the divider, so
                // that gap shows the surface colour and not the screen background.
                Box(
                    modifier = Modifier.background(MaterialTheme.colorScheme.surface)
                ) {
                    HorizontalDivider(
                        modifier = Modifier.padding(start = 96.dp),
                        color = MaterialTheme.colorScheme.getDivider(),
                    )
                }
            }
        }
}
