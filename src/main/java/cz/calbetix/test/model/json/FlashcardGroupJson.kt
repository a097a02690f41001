package cz.calbetix.test.model.json

import x5.c_2

/**
 * Represents a named group collection of items.
 *
 * Each item is either a sub-group or an individual flashcard.
 *
 * @property name The display name of the group.
 * @property items The items (either sub-groups or cards) in this group.
 */
data class FlashcardGroupJson(
    @c_2("name") var name: String,
    @c_2("items") var items: List<FlashcardGroupItemJson>,
)
