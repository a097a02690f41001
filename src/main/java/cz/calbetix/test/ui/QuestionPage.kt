/*
 * Renders one question as a scrollable page with the question text, optional image or video media,
 * one lettered card per option and an optional explanation card. A QuestionPageStrategy decides,
 * per question, how options are marked, whether a click spends coins or selects an option, and
 * whether the explanation appears. A click goes through onOptionClick, which may consume coins,
 * then calls setCorrectOption on the question, flips a remembered flag so the page recomposes and
 * re-resolves every option state, and finally reports the index to the caller.
 */
package cz.calbetix.test.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.test.viewmodel.TestViewModel
import cz.calbetix.test.model.extension.isCorrectUnselected
import cz.calbetix.test.model.extension.isTextNotBlank
import cz.calbetix.test.model.extension.setCorrectOption
import cz.calbetix.test.model.json.OptionJson
import cz.calbetix.test.model.json.QuestionJson
import cz.calbetix.test.ui.question.QuestionPageStrategy
import cz.calbetix.test.ui.viewmodel.appViewModel
import feature.CoinHelper

@Composable
fun QuestionPage(
    strategy: QuestionPageStrategy,
    question: QuestionJson,
    modifier: Modifier = Modifier,
    optionSelected: (selectedOptionIndex: Int) -> Unit
) {
    val viewModel: TestViewModel = appViewModel()
    // Toggled on every selection and read here so that the page recomposes.
    val recomposeTrigger = remember { mutableStateOf(false) }
    recomposeTrigger.value

    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = question.text,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 24.dp, bottom = 8.dp),
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
            color = MaterialTheme.colorScheme.onBackground
        )

        // Types other than IMAGE and VIDEO add no media, so the spacer and options follow the
        // question text directly.
        when (question.type) {
            QuestionJson.Type.IMAGE -> QuestionImage(question)
            QuestionJson.Type.VIDEO -> QuestionVideo(
                question = question
            )
            else -> {}
        }

        Spacer(Modifier.height(12.dp))

        // Each option index must be below 4, because the card letter is taken from this string by
        // position, giving A for index 0 through D for index 3.
        val letters = "ABCD"

        question.options.forEachIndexed { index, option ->
            QuestionOptionCard(
                optionLetter = letters[index].toString(),
                optionText = option.text,
                state = resolveOptionState(question, option, strategy),
                onClick = {
                    onOptionClick(
                        strategy = strategy,
                        question = question,
                        viewModel = viewModel,
                        optionIndex = index,
                        recomposeTrigger = recomposeTrigger,
                        optionSelected = optionSelected
                    )
                },
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }

        // Both must hold: the question's isTextNotBlank check and the strategy's decision for this
        // question.
        if (question.isTextNotBlank && shouldShowExplanation(question, strategy)) {
            ExplanationCard(
                explanation = question.explanation!!,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    }
}

/**
 * Handles one option click; the strategy is asked separately whether to spend coins and whether to
 * select, so either can happen without the other.
 */
private fun onOptionClick(
    strategy: QuestionPageStrategy,
    question: QuestionJson,
    viewModel: TestViewModel,
    optionIndex: Int,
    recomposeTrigger: MutableState<Boolean>,
    optionSelected: (selectedOptionIndex: Int) -> Unit
) {
    // Coin consumption comes before, and does not depend on, the canSelectOption check, so a click
    // can spend coins even when no option gets selected.
    if (strategy.consumesCoins(question)) {
        CoinHelper.consume(viewModel)
    }

    if (strategy.canSelectOption(question)) {
        question.setCorrectOption(optionIndex)
        // Flipped after setCorrectOption so the recomposition it triggers resolves option states
        // from the updated question; the caller's callback runs last with the same index.
        recomposeTrigger.value = !recomposeTrigger.value
        optionSelected(optionIndex)
    }
}

private fun shouldShowExplanation(question: QuestionJson, strategy: QuestionPageStrategy): Boolean {
    return strategy.showExplanation(question)
}

/**
 * Checks run in priority order: CORRECT, then INCORRECT, then SELECTED, then DEFAULT. For example,
 * an option with correct == true and selected == true shows CORRECT when the strategy reveals
 * correct options, and SELECTED otherwise.
 */
private fun resolveOptionState(
    question: QuestionJson,
    option: OptionJson,
    strategy: QuestionPageStrategy
): OptionState {
    if (option.correct == true && strategy.showCorrectOption(question)) {
        return OptionState.CORRECT
    }
    if (option.isCorrectUnselected && strategy.showIncorrectlySelectedOption(question)) {
        return OptionState.INCORRECT
    }
    // A null selected counts as not selected, just as a null correct fails the first check.
    if (option.selected == true) {
        return OptionState.SELECTED
    }
    return OptionState.DEFAULT
}
