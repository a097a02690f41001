/*
 * Hosts the app's navigation, a NavHost with typed routes for every screen. MyApp clears a stored
 * test type that no section knows, may launch the statistics import when no type is set, and
 * reloads test data whenever the type changes. The host always starts on the splash, which picks
 * disclaimer, welcome or main menu from the view model as it stands when the splash ends. One-way
 * steps pop the current route before navigating, and backs use navigateUp.
 */
package cz.calbetix.test.ui.app

import cz.calbetix.test.R
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import cz.calbetix.test.app.ContentRepository
import cz.calbetix.test.model.json.ResourceJson
import cz.calbetix.test.ui.QuestionPageScreen
import cz.calbetix.test.ui.QuestionGroupDetailScreen
import cz.calbetix.test.ui.SplashScreen
import cz.calbetix.test.ui.MainMenuScreen
import cz.calbetix.test.ui.WelcomeScreen
import cz.calbetix.test.ui.evaluation.EvaluationScreen
import cz.calbetix.test.ui.question.QuestionPageStrategy
import cz.calbetix.test.ui.resources.flashcard.FlashcardScreen
import cz.calbetix.test.ui.resources.law.LawScreen
import cz.calbetix.test.ui.resources.markdown.MarkdownResourceScreen
import cz.calbetix.test.ui.settings.SettingsScreen
import cz.calbetix.test.ui.viewmodel.appViewModel
import feature.StatisticsImportContract
import feature.StatisticsImporter
import app.test.viewmodel.findTestTypeJsonInSections
import app.test.viewmodel.TestViewModel
import unnamed.Disclaimer

/**
 * Both effects run on the first composition: the first decides on the import, and the second is
 * keyed on the type, so it reruns whenever the type changes.
 */
@Composable
fun MyApp(appViewModel: TestViewModel = appViewModel()) {
    val navController = rememberNavController()

    // The cast fails if no activity hosts this composition.
    val activity = LocalActivity.current as Activity
    // The result may be null. It goes to onNameReceived with the activity, used for the toast, and
    // the nav controller, so a received type can also move the user off the welcome screen.
    val launcher = rememberLauncherForActivityResult(
        contract = StatisticsImportContract
    ) { obfuscatedName ->
        onNameReceived(appViewModel, activity, navController, obfuscatedName)
    }


    // 1. On first launch: drop an unknown test type and start the import when none is set
    LaunchedEffect(Unit) {
        // Runs once per composition and before the import check, so a stored type that no section
        // knows is cleared first and the import can then start for it.
        if (appViewModel.testType.isNotEmpty() && findTestTypeJsonInSections(appViewModel.testType) == null) {
            // Invalid test type loaded
            appViewModel.testType = ""
        }

        // The import starts only when no test type is set and the importer can import, so a chosen
        // type is never overwritten on launch.
        if (appViewModel.testType.isEmpty()) {
            // canImport is consulted only when no type is set, so a user with a chosen type never
            // sees the import start.
            if (StatisticsImporter.canImport()) {
                // The launch takes no input, and its result arrives later through the launcher
                // callback.
                launcher.launch(Unit)
            }
        }
    }

    // 2. Refresh data ViewModel when type changes
    LaunchedEffect(appViewModel.testType) {
        // Keyed on testType, so this reruns on every change, including the clear to "" below;
        // that rerun skips loading because the type is empty.
        if (appViewModel.testType.isNotEmpty() && findTestTypeJsonInSections(appViewModel.testType) == null) {
            // Invalid test type loaded
            appViewModel.testType = ""
        }
        // For a known type, this loads its data on launch and again on every change, so a type
        // received from the import is loaded without further calls.
        if (appViewModel.testType.isNotEmpty()) {
            appViewModel.loadTestData()
        }
    }

    // 3. Determine Start Destination
    val startDest = remember { resolveSplashScreen(appViewModel) }

    // startDest is remembered once, so later changes to the view model never move the start route;
    // the splash makes the real choice.
    NavHost(
        navController = navController,
        startDestination = startDest
    ) {
        buildNavGraph(
            navController,
            appViewModel,
            this
        )
    }
}

// --- Logic Functions ---

private fun onNameReceived(
    appViewModel: TestViewModel,
    activity: Activity,
    navController: NavHostController,
    obfuscatedName: String?
) {
    // A null result sets no type, shows no toast and leaves navigation as it is.
    if (obfuscatedName != null) {
        // Setting the type reruns MyApp's type-keyed effect, which clears the type if no section
        // knows it and otherwise loads its data.
        appViewModel.testType = obfuscatedName
        Toast.makeText(activity, R.string.nameReceived, Toast.LENGTH_LONG).show()
        // Only the Welcome screen is left for the main menu once a type arrives; any other screen
        // keeps its place.
        if (navController.matchesRoute(WelcomeRoute)) {
            // Welcome is not popped here, so it stays on the back stack below the main menu,
            // unlike the pop-then-navigate in WelcomeScreen's own exit.
            navController.navigate(MainMenuRoute)
        }
    }
}

/**
 * Registers each route's screen with its callbacks, and routes with arguments read them back with
 * toRoute inside their destination.
 */
private fun buildNavGraph(
    navController: NavHostController,
    appViewModel: TestViewModel,
    navGraphBuilder: NavGraphBuilder
) {
    // SPLASH
    navGraphBuilder.composable<SplashRoute> {
        // The start screen is resolved when the splash finishes rather than at composition, so a
        // type set by the import in the meantime picks the main menu.
        SplashScreen(
            nextScreenFun = {
                navController.popBackStack() // Remove splash
                navController.navigate(resolveStartScreen(appViewModel))
            }
        )
    }

    // DISCLAIMER
    navGraphBuilder.composable<DisclaimerRoute> {
        // Leaving the disclaimer skips the onboarding check and goes to Welcome or the main menu
        // by test type alone, replacing the disclaimer on the stack.
        Disclaimer(
            onDismiss = {
                navController.popBackStack()
                navController.navigate(resolveBaseStartScreen(appViewModel))
            }
        )
    }

    // WELCOME
    navGraphBuilder.composable<WelcomeRoute> {
        // Welcome is popped before the main menu is pushed, so back from the menu does not lead
        // back to it.
        WelcomeScreen(
            goToMainMenu = {
                navController.popBackStack()
                navController.navigate(MainMenuRoute)
            }
        )
    }

    // MAIN MENU
    navGraphBuilder.composable<MainMenuRoute> {
        // Groups open by qualified name, and tests and questions open as QuestionPage routes: an
        // exam without a position, a clicked question in View at its index.
        MainMenuScreen(
            openDetail = { group ->
                navController.navigate(GroupDetail(group.qualifiedName))
            },
            openResource = { resource ->
                when (resource.type) {
                    // Each resource opens on the route of its type, keyed by its code, and a type
                    // not listed here throws IllegalStateException when tapped.
                    ResourceJson.Type.MARKDOWN -> navController.navigate(
                        MarkdownResource(resource.code)
                    )

                    ResourceJson.Type.FLASHCARD -> navController.navigate(
                        FlashcardResource(resource.code)
                    )

                    ResourceJson.Type.LAW -> navController.navigate(
                        LawResource(resource.code)
                    )

                    else -> throw IllegalStateException("Unsupported resource type ${resource.type}")
                }
            },
            openSettings = {
                navController.navigate(SettingsRoute)
            },
            startExamTest = {
                navController.navigate(QuestionPage(QuestionPageStrategy.Exam))
            },
            onQuestionClick = { id ->
                navController.navigate(QuestionPage(QuestionPageStrategy.View, id))
            }
        )
    }

    // SETTINGS
    navGraphBuilder.composable<SettingsRoute> {
        // The context is read here during composition because onRate runs later, from a click;
        // with no rate link in the content, the tap does nothing.
        val context = LocalContext.current
        SettingsScreen(
            onBackClick = {
                navController.navigateUp()
            },
            onRate = {
                ContentRepository.application.rateLink?.let { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            },
            onDisclaimer = {
                navController.navigate(DisclaimerRoute)
            }
        )
    }

    // GROUP DETAIL
    navGraphBuilder.composable<GroupDetail> {
        // groupId holds the qualifiedName that the main menu passed when it opened the group.
        val route = it.toRoute<GroupDetail>()
        QuestionGroupDetailScreen(
            qualifiedName = route.groupId,
            goToQuestionById = { questionId ->
                navController.navigate(QuestionPage(QuestionPageStrategy.View, questionId))
            },
            goToMainMenu = {
                navController.navigateUp()
            },
            goToFeedback = {
                navController.navigate(QuestionPage(QuestionPageStrategy.Feedback))
            }
        )
    }

    // RESOURCE - MARKDOWN
    navGraphBuilder.composable<MarkdownResource> {
        val route = it.toRoute<MarkdownResource>()
        MarkdownResourceScreen(route.resourceCode, onBackClick = {
            navController.navigateUp()
        })
    }

    // RESOURCE - FLASHCARD
    navGraphBuilder.composable<FlashcardResource> {
        val route = it.toRoute<FlashcardResource>()
        FlashcardScreen(route.resourceCode, onBackClick = {
            navController.navigateUp()
        })
    }

    // RESOURCE - LAW
    navGraphBuilder.composable<LawResource> {
        val route = it.toRoute<LawResource>()
        LawScreen(route.resourceCode, onBackClick = {
            navController.navigateUp()
        })
    }

    // TEST PAGE
    navGraphBuilder.composable<QuestionPage> {
        // Exam and Feedback pages are built without a question id, so position takes the
        // QuestionPage default for them.
        val route = it.toRoute<QuestionPage>()
        // Both exits reload test data before navigating, so the next screen reads data after this
        // page's changes.
        QuestionPageScreen(
            pageStrategy = route.strategy,
            questionId = route.position,
            backToMainMenu = {
                appViewModel.loadTestData()
                navController.navigateUp()
            },
            goToEvaluation = {
                appViewModel.loadTestData()
                navController.popBackStack()
                navController.navigate(EvaluationRoute)
            }
        )
    }

    // EVALUATION
    navGraphBuilder.composable<EvaluationRoute> {
        // The question page was popped before this route was pushed, so back from the evaluation
        // returns to the screen that started the test, and a clicked question opens in View.
        EvaluationScreen(
            onQuestionClick = { questionId ->
                navController.navigate(QuestionPage(QuestionPageStrategy.View, questionId))
            },
            onBackClick = {
                navController.navigateUp()
            }
        )
    }
}

// --- Screen Logic ---

fun resolveStartScreen(appViewModel: TestViewModel): Any {
    // The disclaimer comes before Welcome or the main menu whenever onboarding is due.
    return if (shouldShowOnboarding(appViewModel)) DisclaimerRoute
    else resolveBaseStartScreen(appViewModel)
}

/**
 * An empty type gives WelcomeRoute and any other type gives MainMenuRoute; whether the type is
 * known is not checked here.
 */
fun resolveBaseStartScreen(appViewModel: TestViewModel): Any {
    // An empty test type means none is chosen, so Welcome is shown instead of the main menu.
    return if (appViewModel.testType.isEmpty()) WelcomeRoute
    else MainMenuRoute
}

fun shouldShowOnboarding(appViewModel: TestViewModel): Boolean {
    // Onboarding is needed only when the config has a disclaimer and the user has not yet
    // confirmed it.
    return ContentRepository.application.disclaimer != null && !appViewModel.disclaimerUnderstood
}

/**
 * MyApp remembers this as the NavHost start, so every launch passes through the splash, which then
 * resolves the real start screen.
 */
fun resolveSplashScreen(appViewModel: TestViewModel): Any {
    // Always SplashRoute, whatever the view model holds.
    return SplashRoute
}
