/*
 * Finds questions by text, ignoring case and accents. searchQuestions strips combining marks from
 * the query and stores a case-insensitive contains pattern in searchMatcher, which matchesPattern
 * reuses for every question in theme groups. matchesPattern therefore only works after
 * searchQuestions has set it.
 */
package feature

import cz.calbetix.test.model.GroupType
import cz.calbetix.test.model.Test
import cz.calbetix.test.model.json.QuestionJson
import cz.calbetix.test.model.toQuestions
import java.text.Normalizer
import java.util.regex.Matcher
import java.util.regex.Pattern

object QuestionSearch {

    private val diacriticMatcher = Pattern
        .compile("\\p{InCombiningDiacriticalMarks}+")
        .matcher("")

    private lateinit var searchMatcher: Matcher

    private fun matchesPattern(input: String): Boolean {
        return searchMatcher
            .reset(normalizeText(input))
            .matches()
    }

    private fun normalizeText(input: String?): String {
        val normalized = Normalizer.normalize(input, Normalizer.Form.NFKD)
        return diacriticMatcher
            .reset(normalized)
            .replaceAll("")
    }

    fun searchQuestions(query: String?, test: Test): List<QuestionJson> {
        val results = ArrayList<QuestionJson>()
        val normalizedQuery = normalizeText(query)

        // Characters up to a space are trimmed from both ends, and quoting makes regex symbols
        // literal. For example, "Řidič " becomes (?i).*\QRidic\E.*, which matches normalized text
        // such as "ridicsky"; an empty query matches every question.
        val patternQuery = Pattern.quote(normalizedQuery.trim { it <= ' ' })
        searchMatcher = Pattern
            .compile("(?i).*${patternQuery}.*")
            .matcher("")

        test.groups
            .filter { it.type == GroupType.THEME }
            .forEach { group ->
                group.toQuestions().forEach { question ->
                    if (
                        query == question.code ||
                        matchesPattern(question.text) ||
                        question.options.any { matchesPattern(it.text) }
                    )
                        results.add(question)
                }
            }

        return results
    }

    fun removeDiacritics(query: String?) = Normalizer
        .normalize(query, Normalizer.Form.NFKD)
        .replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
}
