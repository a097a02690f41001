/*
 * Pages through the view model's test instance with a pager, a stepper and a top bar whose actions
 * depend on the strategy. One nullable state picks which dialog is open. An exam's countdown
 * measures from viewModel.currentTimeMillis. finish() records the exam's results before it
 * navigates to the evaluation.
 */
package cz.calbetix.test.ui

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.test.score.MockHistory
import app.test.score.QuestionScores
import cz.calbetix.test.ui.question.QuestionPageStrategy
import cz.calbetix.test.ui.viewmodel.appViewModel
import cz.calbetix.test.util.DurationFormatter
import evaluation.Evaluation
import feature.FeedbackEmailSender
import feature.nowMillis
import flags.QuestionFlags
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * One nullable value holds the choice, so at most one dialog is open at a time.
 */
private enum class PageDialog { FINISH, EVALUATE, TIMEOUT, REPORT }

/**
 * The questions of the view model's TestInstance, one page each, under [pageStrategy]. An exam
 * counts down its time limit; finishing it records the answers and the attempt. A practice
 * records each answer as it is given.
 */
@Composable
fun QuestionPageScreen(
    pageStrategy: QuestionPageStrategy,
    questionId: Int,
    backToMainMenu: () -> Unit,
    goToEvaluation: () -> Unit,
) {
    val viewModel = appViewModel()
    val activity = LocalActivity.current
    val instance = viewModel.testInstance
    // A missing or empty instance leaves at once, and the navigation runs in an effect rather than
    // during composition.
    if (instance == null || instance.questions.isEmpty()) {
        LaunchedEffect(Unit) { backToMainMenu() }
        return
    }
    val questions = instance.questions
    // Clamped so that an out-of-range id still opens a real page: id 25 with 20 questions opens
    // page 19.
    val pagerState = rememberPagerState(initialPage = questionId.coerceIn(0, questions.lastIndex)) { questions.size }
    val scope = rememberCoroutineScope()
    var dialog by remember { mutableStateOf<PageDialog?>(null) }
    var now by remember { mutableLongStateOf(nowMillis()) }
    // Keyed on the current page, so the star is read again from QuestionFlags whenever the page
    // changes.
    var starred by remember(pagerState.currentPage) { mutableStateOf(QuestionFlags.isFlagged(questions[pagerState.currentPage].code)) }
    // Only an exam gets a limit; for other strategies the limit is null and the timer loop never
    // runs.
    val timeLimit = instance.timeLimitMilliseconds.takeIf { pageStrategy == QuestionPageStrategy.Exam }
    // The system back leaves like the top bar's back, which reloads the statistics.
    BackHandler(onBack = backToMainMenu)

    // Keyed on instance, so the start time is set when a new instance is shown, not on
    // recomposition; View keeps the earlier value.
    LaunchedEffect(instance) {
        if (pageStrategy != QuestionPageStrategy.View) viewModel.currentTimeMillis = nowMillis()
        while (timeLimit != null) {
            now = nowMillis()
            // With a 1,800,000 ms limit, the timeout dialog opens on the first check, made about
            // once a second, after that much time has passed since the start.
            if (now - viewModel.currentTimeMillis >= timeLimit) {
                dialog = PageDialog.TIMEOUT
                break
            }
            delay(1000)
        }
    }

    fun finish() {
        viewModel.nextRefreshMillis = nowMillis()
        if (pageStrategy == QuestionPageStrategy.Exam) {
            // Only an exam records its answers here, because a practice has already recorded each
            // answer as it was given.
            QuestionScores.recordAll(questions)
            MockHistory.recordAttempt(viewModel.testType, Evaluation.of(instance).count)
        }
        goToEvaluation()
    }

    val actions = buildList {
        add(ActionItem(if (starred) Icons.Filled.Star else Icons.Filled.StarBorder, {
            starred = !starred
            QuestionFlags.setFlag(questions[pagerState.currentPage].code, starred)
        }, "starButton"))
        add(ActionItem(Icons.Filled.Flag, { dialog = PageDialog.REPORT }, "reportButton"))
        // Exam and Feedback get a done button that opens their own dialog, and View gets none.
        when (pageStrategy) {
            QuestionPageStrategy.Exam -> add(ActionItem(Icons.Filled.Done, { dialog = PageDialog.FINISH }, "finishButton"))
            QuestionPageStrategy.Feedback -> add(ActionItem(Icons.Filled.Done, { dialog = PageDialog.EVALUATE }, "evaluateButton"))
            QuestionPageStrategy.View -> {}
        }
    }

    // The subtitle shows the time left: with a 600,000 ms limit and 240,000 ms gone, 360,000 ms is
    // formatted. Stepper moves launch in the remembered scope because pager scrolling suspends.
    Scaffold(
        topBar = {
            MyTopAppBar(
                title = "${pagerState.currentPage + 1}/${questions.size}",
                subtitle = timeLimit?.let { DurationFormatter.format(it - (now - viewModel.currentTimeMillis)) },
                actions = actions,
                onNavigationClick = backToMainMenu,
            )
        },
        bottomBar = {
            MyStepper(
                currentStep = pagerState.currentPage,
                steps = questions.size,
                canRestart = false,
                onStepChange = { step, animate ->
                    scope.launch { if (animate) pagerState.animateScrollToPage(step) else pagerState.scrollToPage(step) }
                },
            )
        },
    ) { padding ->
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize().padding(padding)) { page ->
            val question = questions[page]
            // The answer callback records a score only in Feedback, so exam answers wait for
            // finish.
            QuestionPage(strategy = pageStrategy, question = question) {
                if (pageStrategy == QuestionPageStrategy.Feedback) QuestionScores.record(question)
            }
        }
    }

    when (dialog) {
        // Each dialog clears the state before it acts, so it closes even while finish navigates
        // away.
        PageDialog.FINISH -> FinishTestDialog(onConfirm = { dialog = null; finish() }, onDismiss = { dialog = null })
        PageDialog.EVALUATE -> EvaluateNowDialog(onConfirm = { dialog = null; finish() }, onDismiss = { dialog = null })
        // The timeout dialog has no dismiss action, so finishing is the only way out.
        PageDialog.TIMEOUT -> TestTimeoutDialog(onConfirm = { dialog = null; finish() })
        // The report is sent only when an activity hosts the screen, and it covers the question on
        // the current page.
        PageDialog.REPORT -> ReportIssueDialog(
            onConfirm = {
                dialog = null
                activity?.let { FeedbackEmailSender.sendReport(it, questions[pagerState.currentPage]) }
            },
            onDismiss = { dialog = null },
        )
        null -> {}
    }
}
