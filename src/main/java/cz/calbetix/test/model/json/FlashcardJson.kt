package cz.calbetix.test.model.json

import com.google.gson.annotations.SerializedName

/**
 * Represents a single flashcard.
 *
 * @property code Code of the flashcard.
 * @property title Title or header of the flashcard.
 * @property description Main content of the flashcard.
 * @property image Path or URL pointing to an image.
 */
data class FlashcardJson(
    @SerializedName("code") var code: String,
    @SerializedName("title") var title: String,
    @SerializedName("description") var description: String,
    @SerializedName("image") var image: String
)
