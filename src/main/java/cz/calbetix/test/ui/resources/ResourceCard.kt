/*
 * Renders one resource as a clickable Material 3 list row, with the title on up to three lines,
 * the source on one dimmed line and a 48dp icon at the start. The icon is looked up by name
 * through DrawableResolver, and an id of 0 means nothing was found. External-link and flashcard
 * types then fall back to a bundled drawable, and any other type is left with an empty icon box. A
 * preview shows a sample external-link resource inside the app's preview theme.
 */
package cz.calbetix.test.ui.resources

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import cz.calbetix.test.R
import cz.calbetix.test.model.json.ResourceJson
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.theme.getOnSurfaceDisabled
import cz.calbetix.test.util.DrawableResolver

/**
 * The whole row is the click target, and it hands the same resource back to onClick, so callers
 * need no index lookup.
 */
@Composable
fun ResourceCard(
    resource: ResourceJson, onClick: (resource: ResourceJson) -> Unit
) {
    ListItem(
        headlineContent = {
            Text(
                text = resource.title,
                style = MaterialTheme.typography.bodyLarge,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        },
        modifier = Modifier
            .clickable { onClick(resource) },
        supportingContent = {
            Text(
                text = resource.source,
                color = MaterialTheme.colorScheme.getOnSurfaceDisabled(),
                style = MaterialTheme.typography.bodySmall,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        leadingContent = { ResourceCardIcon(resource = resource) })
}

@Composable
private fun ResourceCardIcon(resource: ResourceJson){
    Box(modifier = Modifier.size(48.dp), contentAlignment = Alignment.Center) {
        val context = LocalContext.current
        // This is a var because the checks below may replace it, and all three checks treat 0 as
        // no drawable.
        var drawableId = DrawableResolver.resolveDrawableId(resource.icon, context)
        // Fall back to a type-specific icon when the resource's own icon can't be resolved
        if (drawableId == 0 && resource.type == ResourceJson.Type.EXTERNAL_LINK) {
            drawableId = R.drawable.external_link
        }
        // At most one fallback applies, because both checks need the id still at 0 and type holds
        // a single value. For example, an unresolved icon on a FLASHCARD gives
        // R.drawable.flashcard.
        if (drawableId == 0 && resource.type == ResourceJson.Type.FLASHCARD) {
            drawableId = R.drawable.flashcard
        }
        // If nothing resolved, painterResource is never called with 0, while the Box still takes
        // up 48dp so the rows stay aligned.
        if (drawableId != 0) {
            Image(
                painter = painterResource(id = drawableId),
                contentDescription = null,
                modifier = Modifier.clip(MaterialTheme.shapes.extraSmall),
                contentScale = ContentScale.Fit
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ResourceCardPreview() {
    AppThemePreview {
        Surface {
            // If the icon name "books" does not resolve, the EXTERNAL_LINK type still shows the
            // external_link fallback.
            val sampleResource = ResourceJson(
                code = "sample-code",
                type = ResourceJson.Type.EXTERNAL_LINK,
                title = "Sample Resource Title That Could Be Longer",
                source = "Sample Source",
                forTestTypes = listOf("test1", "test2"),
                url = null,
                assetPath = null,
                icon = "books",
            )
            ResourceCard(resource = sampleResource, onClick = {})
        }
    }
}
