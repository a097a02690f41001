/*
 * Test describes a test's groups and scoring rules. toTestInstance draws a fresh random subset
 * from each group in group order, looks up each question, and resets its options.
 */
package cz.calbetix.test.model

import cz.calbetix.test.app.ContentRepository
import cz.calbetix.test.model.extension.resetOptions
import java.io.Serializable

open class Test(val groups: Array<Group>,
                val minimumForSuccess: Int,
                val maximumPoints: Int,
                val timeLimitMinutes: Int?,
                private val isAdHoc: Boolean
): Serializable {

    /**
     * For example, a 30-minute limit gives 1,800,000 milliseconds.
     */
    val timeLimitMillis: Long?
        get() = timeLimitMinutes?.let { (it * 60_000).toLong() }

    fun toTestInstance(): TestInstance {
        val questionNumbers = groups.flatMap { it.subsetQuestions }
        val questions = questionNumbers.map {
            val question = ContentRepository.getQuestion(it)
            question.resetOptions()
        }
        return TestInstance(questions, groups, isAdHoc, minimumForSuccess, timeLimitMillis)
    }
}
