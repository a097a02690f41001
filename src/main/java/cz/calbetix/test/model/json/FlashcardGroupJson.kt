package cz.calbetix.test.model.json

import com.google.gson.annotations.SerializedName

/**
 * Represents a named group collection of items.
 *
 * Each item is either a sub-group or an individual flashcard.
 *
 * @property name The display name of the group.
 * @property items The items (either sub-groups or cards) in this group.
 */
data class FlashcardGroupJson(
    @SerializedName("name") var name: String,
    @SerializedName("items") var items: List<FlashcardGroupItemJson>,
)
