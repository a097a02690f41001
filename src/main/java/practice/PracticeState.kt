package practice

import app.test.score.Counts
import cz.calbetix.test.model.Group
import cz.calbetix.test.model.GroupType

/** The group a practice is being set up for, with its counts; set when the practice dialog opens. */
object PracticeState {
    private var group = Group("", GroupType.AD_HOC, 0, emptyArray())
    private var counts = Counts()

    fun set(group: Group, counts: Counts) {
        this.group = group
        this.counts = counts
    }

    fun currentGroup() = group

    fun currentCounts() = counts
}
