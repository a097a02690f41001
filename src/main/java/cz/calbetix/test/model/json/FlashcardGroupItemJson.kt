package cz.calbetix.test.model.json

import com.google.gson.annotations.SerializedName

/**
 * Represents an entry which may be either an additional [FlashcardGroupJson] or [FlashcardJson].
 *
 * @property group A nested group, or `null` if this is a card-only entry.
 * @property card An individual flashcard, or `null` if this is a group-only entry.
 */
data class FlashcardGroupItemJson(
    @SerializedName("group") var group: FlashcardGroupJson? = null,
    @SerializedName("card") var card: FlashcardJson? = null,
)
