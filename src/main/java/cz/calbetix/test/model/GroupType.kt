/*
 * Lists the kinds of group, each flagged with hasBoringChart. fromJson maps the two JSON kinds to
 * THEME and CHANGED_QUESTIONS without needing an else branch.
 */
package cz.calbetix.test.model

import cz.calbetix.test.model.json.GroupTypeJson

enum class GroupType(val hasBoringChart: Boolean) {
    THEME(false),
    AD_HOC(false),
    ALL(false),
    STARRED(false),
    UNKNOWN(true),
    TROUBLE_MAKERS(true),
    CHANGED_QUESTIONS(false);

    companion object {

        fun fromJson(type: GroupTypeJson): GroupType {
            return when (type) {
                GroupTypeJson.THEME -> THEME
                GroupTypeJson.CHANGED_QUESTIONS -> CHANGED_QUESTIONS
            }
        }
    }
}
