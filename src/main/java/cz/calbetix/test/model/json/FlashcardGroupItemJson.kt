package cz.calbetix.test.model.json

import x5.c_2

/**
 * Represents an entry which may be either an additional [FlashcardGroupJson] or [FlashcardJson].
 *
 * @property group A nested group, or `null` if this is a card-only entry.
 * @property card An individual flashcard, or `null` if this is a group-only entry.
 */
data class FlashcardGroupItemJson(
    @c_2("group") var group: FlashcardGroupJson? = null,
    @c_2("card") var card: FlashcardJson? = null,
)
