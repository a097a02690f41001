/*
 * Each navigation destination without arguments is a serializable singleton object. @SerialName
 * fixes the name kotlinx.serialization uses for it, so moving or renaming an object does not
 * change how that route is encoded.
 */
package cz.calbetix.test.ui.app

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The destinations without arguments; their serial names are pinned like the other routes'. */
@Serializable
@SerialName("cz.calbetix.test.ui.app.Route.Splash")
object SplashRoute

@Serializable
@SerialName("cz.calbetix.test.ui.app.Route.Disclaimer")
object DisclaimerRoute

@Serializable
@SerialName("cz.calbetix.test.ui.app.Route.Welcome")
object WelcomeRoute

@Serializable
@SerialName("cz.calbetix.test.ui.app.Route.MainMenu")
object MainMenuRoute

@Serializable
@SerialName("cz.calbetix.test.ui.app.Route.Settings")
object SettingsRoute

@Serializable
@SerialName("cz.calbetix.test.ui.app.Route.Evaluation")
object EvaluationRoute
