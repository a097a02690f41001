/*
 * Runs the app under Robolectric through an activity compose rule and drives it step by step.
 * After the start and after each step, it saves a screenshot into the folder given by -Dscreens
 * and prints the texts on screen.
 */
package cz.calbetix.test

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import cz.calbetix.test.activity.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a phone would (App.onCreate, then MainActivity), prints the texts on screen
 * and writes a screenshot, then walks the steps given in -Dsteps, separated by ";":
 * "tap:TEXT" (a text or content description), "type:TEXT", "back". Not one of the tests: run it
 * with -Dtest=AppStart (see README). Serves the content's videos on this machine while it runs.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() = LocalVideoServer.start().use {
        val out = File(System.getProperty("screens", "target/screens"))
        // Empty pieces are dropped, so an unset property or a trailing ";" adds no step.
        val steps = System.getProperty("steps", "").split(";").map(String::trim).filter(String::isNotEmpty)
        Screen.settle(rule)
        show(0, "start", out)
        // Screenshots are numbered from 0 for the start, so step i is saved as step-(i+1).png. An
        // unknown step stops the run with an exception.
        steps.forEachIndexed { i, step ->
            when {
                step.startsWith("tap:") -> Screen.tap(rule, step.removePrefix("tap:"))
                step.startsWith("type:") -> Screen.type(rule, step.removePrefix("type:"))
                step == "back" -> Screen.back(rule, rule.activity)
                else -> throw IllegalArgumentException("Unknown step \"$step\"")
            }
            show(i + 1, step, out)
        }
    }

    private fun show(index: Int, step: String, out: File) {
        val file = File(out, "step-$index.png")
        Screen.screenshot(rule.activity, file)
        println("== $index: $step -> $file")
        Screen.texts(rule).forEach { println("   $it") }
    }
}
