/*
 * Fills question lists with answers and seeds the score stores; the statistics transfer is passed
 * through to StatisticsImporter.
 */
package cz.calbetix.test.util

import android.app.Activity
import app.test.score.MockHistory
import app.test.score.QuestionScores
import app.test.viewmodel.TestViewModel
import com.google.gson.Gson
import cz.calbetix.test.model.extension.setCorrectOption
import cz.calbetix.test.model.json.QuestionJson
import feature.StatisticsImporter
import kotlin.random.Random

/** Data for the developer menu: answers, example statistics and the statistics transfer. */
object TestDataHelper {
    /** Selects one option of each question at random. */
    fun fillRandom(questions: List<*>) {
        // Every question needs at least one option, because Random.nextInt(0) throws
        // IllegalArgumentException. Items that are not QuestionJson are skipped.
        questions.filterIsInstance<QuestionJson>().forEach { it.setCorrectOption(Random.nextInt(it.options.size)) }
    }

    /** Selects exactly the correct options of each question. */
    fun fillCorrect(questions: List<*>) {
        // An option whose correct is null counts as not correct, so it ends up unselected.
        questions.filterIsInstance<QuestionJson>().forEach { q -> q.options.forEach { it.selected = it.correct == true } }
    }

    /** Answers every question of the test type once at random and records three past exams. */
    fun loadExample(viewModel: TestViewModel) {
        val questions = viewModel.jsonBasedTest.toTestInstance().questions
        fillRandom(questions)
        QuestionScores.recordAll(questions)
        val maximum = viewModel.jsonBasedTest.maximumPoints
        // daysAgo runs 3, 2, 1, which gives 4320, 2880 and 1440 as the last argument, each with a
        // score from 0 to maximum inclusive.
        for (daysAgo in 3 downTo 1) {
            MockHistory.recordAttempt(viewModel.testType, Random.nextInt(maximum + 1), daysAgo * 24 * 60)
        }
    }

    fun importFromFree(activity: Activity) = StatisticsImporter.startImport(activity)

    /** The statistics of the test type in the form the transfer sends them. */
    fun createImportJson(testType: String): String = Gson().toJson(StatisticsImporter.exportData(testType))
}
