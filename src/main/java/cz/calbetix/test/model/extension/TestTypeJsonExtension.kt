package cz.calbetix.test.model.extension

import cz.calbetix.test.ThemeColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import cz.calbetix.test.model.json.ColorJson
import cz.calbetix.test.model.json.TestTypeJson

/**
 * Blank strings with GREY, so resolveColor still returns a valid colour.
 */
val emptyTestTypeJson = TestTypeJson("", "", ColorJson.GREY, "", 1, 1, 0, 1)

/**
 * The when has no else branch, so a new ColorJson constant will not compile until it is mapped
 * here.
 */
@Composable
fun TestTypeJson.resolveColor() = colorResource(
    when (color) {
        ColorJson.AMBER -> ThemeColors.amber
        ColorJson.BLUE -> ThemeColors.blue
        ColorJson.BLUE_GREY -> ThemeColors.blueGrey
        ColorJson.BROWN -> ThemeColors.brown
        ColorJson.DEEP_ORANGE -> ThemeColors.deepOrange
        ColorJson.DEEP_PURPLE -> ThemeColors.deepPurple
        ColorJson.GREEN -> ThemeColors.green
        ColorJson.GREY -> ThemeColors.grey
        ColorJson.LIME -> ThemeColors.lime
        ColorJson.ORANGE -> ThemeColors.orange
        ColorJson.PINK -> ThemeColors.pink
        ColorJson.PURPLE -> ThemeColors.purple
        ColorJson.RED -> ThemeColors.red
    }
)
