/*
 * Copies a group's name and questions into an AD_HOC group that uses a caller-chosen subset size.
 */
package cz.calbetix.test.model

class AdHocGroupFactory(private val group: Group, private val subsetSize: Int): GroupFactory {
    override fun create() = Group(
        group.name,
        GroupType.AD_HOC,
        subsetSize,
        group.questionNumbers
    )
}
