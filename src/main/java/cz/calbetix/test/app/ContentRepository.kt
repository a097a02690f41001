/*
 * Loads the bundled JSON content from the app assets with Gson and keeps it in lazily filled
 * in-memory tables. These are the application descriptor, the content groups, questions keyed by
 * code, and flashcards keyed by resource code and then by card code. Each table is read on its
 * first access, so the first use does asset I/O on the calling thread. The flashcard table first
 * forces application, which lists the flashcard resources. All asset access goes through
 * App.instance, so nothing here may run before App.onCreate.
 */
package cz.calbetix.test.app

import com.google.gson.Gson
import cz.calbetix.test.model.extension.flattenCards
import cz.calbetix.test.model.json.ApplicationJson
import cz.calbetix.test.model.json.FlashcardGroupJson
import cz.calbetix.test.model.json.FlashcardJson
import cz.calbetix.test.model.Group
import cz.calbetix.test.model.GroupType
import cz.calbetix.test.model.json.GroupJson
import cz.calbetix.test.model.json.GroupTypeJson
import cz.calbetix.test.model.json.QuestionJson
import cz.calbetix.test.model.json.ResourceJson
import java.io.InputStreamReader

object ContentRepository {

    val application: ApplicationJson by lazy { loadApplication() }
    val groups: List<GroupJson> by lazy { loadGroups() }
    private val questions: Map<String, QuestionJson> by lazy { loadQuestions() }
    private val flashcards: Map<String, Map<String, FlashcardJson>> by lazy { loadFlashcards() }

    private fun loadApplication(): ApplicationJson {
        val file = App.instance.assets.open("application.json")
        val reader = InputStreamReader(file)
        return reader.use { Gson().fromJson(reader, ApplicationJson::class.java) }
    }

    private fun loadFlashcards(): Map<String, Map<String, FlashcardJson>> {
        val result = mutableMapOf<String, Map<String, FlashcardJson>>()
        for (resource in application.resources) {
            if (resource.type == ResourceJson.Type.FLASHCARD) {
                // If a resource code repeats in application.json, only the last group loaded under
                // that code is kept.
                result[resource.code] = loadFlashcardGroup(resource)
            }
        }
        return result
    }

    private fun loadFlashcardGroup(resource: ResourceJson): Map<String, FlashcardJson> {
        val file = App.instance.assets.open("flashcard/${resource.assetPath}")
        val reader = InputStreamReader(file)
        val group = reader.use { Gson().fromJson(reader, FlashcardGroupJson::class.java) }
        val result = mutableMapOf<String, FlashcardJson>()
        for (card in group.flattenCards()) {
            // If two cards share a code, the later one in flattenCards order replaces the earlier
            // one.
            result[card.code] = card
        }
        return result
    }

    private fun loadGroups(): List<GroupJson> {
        // The !! throws if the listing returns null. Groups keep the order the listing returns, so
        // callers that need an order sort the groups themselves.
        val assets = App.instance.assets.list("groups")!!
        val result = mutableListOf<GroupJson>()
        for (asset in assets) {
            val file = App.instance.assets.open("groups/$asset")
            val reader = InputStreamReader(file)
            result.add(reader.use { Gson().fromJson(reader, GroupJson::class.java) })
        }
        return result
    }

    private fun loadQuestions(): Map<String, QuestionJson> {
        val assets = App.instance.assets.list("questions")!!
        val result = mutableMapOf<String, QuestionJson>()
        for (asset in assets) {
            val file = App.instance.assets.open("questions/$asset")
            val reader = InputStreamReader(file)
            val question = reader.use { Gson().fromJson(reader, QuestionJson::class.java) }
            // If two question files share a code, the file listed later wins.
            result[question.code] = question
        }
        return result
    }

    /**
     * An unknown code throws instead of returning null, so callers get a question or an exception.
     */
    fun getQuestion(by: String) = questions[by] ?: throw IllegalStateException("Question not found")

    /**
     * Returns null when either the resource code or the card code is unknown.
     */
    fun getFlashcard(resourceCode: String, cardCode: String) = flashcards[resourceCode]?.get(cardCode)

    /** The content group that lists the question, themes before changed questions. */
    fun findGroupOf(questionNumber: String): Group {
        // sortedBy on a Boolean puts false first, and the sort is stable, so asset order holds
        // within each kind. Example: a question listed in a CHANGED_QUESTIONS group and in a THEME
        // group resolves to the THEME group.
        val json = groups.sortedBy { it.type != GroupTypeJson.THEME }.firstOrNull { questionNumber in it.list }
            ?: throw IllegalStateException("No group holds question $questionNumber")
        // A missing minimumForSuccess becomes 0.
        return Group(json.name, GroupType.fromJson(json.type), json.subsetSize, json.list.toTypedArray(), json.minimumForSuccess ?: 0)
    }

}
