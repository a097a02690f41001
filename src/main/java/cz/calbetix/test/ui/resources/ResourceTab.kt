/*
 * Shows the study resources for the current test type as a scrolling column of clickable cards,
 * with law resources kept apart from all others. ResourceTab picks the list from
 * ResourceRepository by the view model's testType, splits it into two groups and draws each
 * non-empty group inside a MyCard. Every card click goes through handleResourceClick, which logs
 * the resource and then either passes it to the caller's openResource or starts an outside view
 * activity.
 */
package cz.calbetix.test.ui.resources

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import cz.calbetix.test.model.json.ResourceJson
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.util.ListCaption
import cz.calbetix.test.ui.util.MyCard
import cz.calbetix.test.ui.viewmodel.appViewModel
import cz.calbetix.test.util.AnalyticsLogger
import cz.calbetix.test.app.ResourceRepository
import cz.calbetix.test.R

@Composable
fun ResourceTab(
    openResource: (ResourceJson) -> Unit
) {
    val viewModel = appViewModel()
    // The resource set depends on the view model's test type, so each test type can show its own
    // list.
    val resources = ResourceRepository.resourcesFor(viewModel.testType)
    val context = LocalContext.current

    val contentModifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.background)
        .padding(16.dp)
        .verticalScroll(rememberScrollState(0))

    Column(
        modifier = contentModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The two filters are complements over the same list, so each resource lands in exactly
        // one group and keeps its original order.
        val lawResources = resources.filter { it.type == ResourceJson.Type.LAW }
        val otherResources = resources.filter { it.type != ResourceJson.Type.LAW }

        if (otherResources.isNotEmpty()) {
            MyCard(
                content = {
                    otherResources.forEach { resource ->
                        val onCardClickLambda = remember(context, openResource) {
                            { clickedResource: ResourceJson ->
                                handleResourceClick(context, clickedResource, openResource)
                            }
                        }
                        // The remembered lambda is keyed only on context and openResource; it
                        // still opens the right item because ResourceCard hands back the clicked
                        // resource rather than the lambda capturing the loop variable.
                        ResourceCard(resource = resource, onClick = onCardClickLambda)
                    }
                }
            )
        }

        if (lawResources.isNotEmpty()) {
            // The caption appears only when both groups are shown; a laws-only list gets a single
            // card with no caption.
            if (otherResources.isNotEmpty()) {
                ListCaption(id = R.string.lawsCaption, modifier = Modifier.padding(8.dp))
            }
            MyCard(
                content = {
                    lawResources.forEach { resource ->
                        val onCardClickLambda = remember(context, openResource) {
                            { clickedResource: ResourceJson ->
                                handleResourceClick(context, clickedResource, openResource)
                            }
                        }
                        ResourceCard(resource = resource, onClick = onCardClickLambda)
                    }
                }
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ResourceTabPreview() {
    AppThemePreview {
        // With an empty callback, clicks on anything but an external link do nothing here.
        ResourceTab(openResource = {})
    }
}

// External links open in an outside activity; every other type goes to the caller.
private fun handleResourceClick(
    context: Context,
    resource: ResourceJson,
    openResource: (ResourceJson) -> Unit
) {
    // Logging runs first, for every resource type, before the click is dispatched.
    AnalyticsLogger.logResource(resource)
    when (resource.type) {
        ResourceJson.Type.LAW -> {
            openResource(resource)
        }
        ResourceJson.Type.MARKDOWN -> {
            openResource(resource)
        }
        ResourceJson.Type.FLASHCARD -> {
            openResource(resource)
        }
        ResourceJson.Type.EXTERNAL_LINK -> {
            // External link resources must carry a url, since a null url throws at this point.
            context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(resource.url!!)))
        }
    }
}
