package cz.calbetix.test.model.json

import x5.c_2

/**
 * Represents a single flashcard.
 *
 * @property code Code of the flashcard.
 * @property title Title or header of the flashcard.
 * @property description Main content of the flashcard.
 * @property image Path or URL pointing to an image.
 */
data class FlashcardJson(
    @c_2("code") var code: String,
    @c_2("title") var title: String,
    @c_2("description") var description: String,
    @c_2("image") var image: String
)
