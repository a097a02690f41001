package cz.calbetix.test.model.extension

import cz.calbetix.test.model.json.FlashcardGroupJson
import cz.calbetix.test.model.json.FlashcardJson

/**
 * Recursively flattens all nested [FlashcardJson] items within this [FlashcardGroupJson].
 *
 * Traverses child groups and collects cards in order.
 *
 * Example:
 *
 * ```
 * val allCards: List<FlashcardJson> = rootGroup.flattenCards()
 * ```
 *
 * @return A flat list of all flashcards within the group hierarchy.
 */
fun FlashcardGroupJson.flattenCards(): List<FlashcardJson> =
    items.flatMap { item ->
        item.card?.let { listOf(it) }
            ?: item.group?.flattenCards()
            ?: emptyList()
    }

/**
 * Counts the entries in this [FlashcardGroupJson].
 *
 * Nested groups are counted by their own entries, every other entry counts as one.
 *
 * Example:
 *
 * ```
 * val total: Int = rootGroup.countCards()
 * ```
 *
 * @return The total number of entries in this group and its nested groups.
 */
fun FlashcardGroupJson.countCards(): Int =
    items.sumOf { item ->
        item.group?.countCards() ?: 1
    }
