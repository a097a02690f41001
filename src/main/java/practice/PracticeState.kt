/*
 * Returns new empty values on each call: an AD_HOC group with no questions, and default counts.
 */
package practice

import app.test.score.Counts
import cz.calbetix.test.model.Group
import cz.calbetix.test.model.GroupType

/** The group and counts the practice dialog's preview shows: an empty group. */
object PracticeState {
    fun currentGroup() = Group("", GroupType.AD_HOC, 0, emptyArray())

    fun currentCounts() = Counts()
}
