/*
 * Builds fixed sample objects anew on each call: a test with one group, a question with two
 * options, and an empty history. mockTest and MockData.test are the same sample test.
 */
package preview

import app.test.score.MockHistory
import cz.calbetix.test.model.Group
import cz.calbetix.test.model.GroupType
import cz.calbetix.test.model.Test
import cz.calbetix.test.model.json.OptionJson
import cz.calbetix.test.model.json.QuestionJson

/** Sample values for the Compose previews; the app itself never reads them. */
object PreviewData {
    fun sampleTest() = Test(arrayOf(Group("Preview", GroupType.THEME, 2, arrayOf("1", "2"))), 1, 2, 30, false)

    fun mockTest() = sampleTest()
}

object SampleData {
    fun question() = QuestionJson(
        "1", QuestionJson.Type.TEXT, "Sample question?",
        listOf(OptionJson("Yes", true, null), OptionJson("No", false, null)), false, 2
    )
}

object MockData {
    /**
     * Created once, when MockData is first used.
     */
    val test = PreviewData.sampleTest()
    val history: MockHistory.History = MockHistory.History.EMPTY
}
