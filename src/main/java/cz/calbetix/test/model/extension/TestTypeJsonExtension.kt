/*
 * Supplies a blank default TestTypeJson and a composable mapping of its ColorJson to an Android
 * color resource. Because the when is exhaustive over ColorJson, adding a constant stops
 * compilation until a branch is added here.
 */
package cz.calbetix.test.model.extension

import cz.calbetix.test.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import cz.calbetix.test.model.json.ColorJson
import cz.calbetix.test.model.json.TestTypeJson

val emptyTestTypeJson = TestTypeJson("", "", ColorJson.GREY, "", 1, 1, 0, 1)

/**
 * colorResource is itself composable, so this can be called only from inside a composition.
 */
@Composable
fun TestTypeJson.resolveColor() = colorResource(
    when (color) {
        ColorJson.AMBER -> R.color.amber
        ColorJson.BLUE -> R.color.blue
        ColorJson.BLUE_GREY -> R.color.blueGrey
        ColorJson.BROWN -> R.color.brown
        ColorJson.DEEP_ORANGE -> R.color.deepOrange
        ColorJson.DEEP_PURPLE -> R.color.deepPurple
        ColorJson.GREEN -> R.color.green
        ColorJson.GREY -> R.color.grey
        ColorJson.LIME -> R.color.lime
        ColorJson.ORANGE -> R.color.orange
        ColorJson.PINK -> R.color.pink
        ColorJson.PURPLE -> R.color.purple
        ColorJson.RED -> R.color.red
    }
)
