package cz.calbetix.test.model

class GrowingGroupFactory(private var name: String? = null,
                          private val type: GroupType): GroupFactory {

    private val questionNumbers = ArrayList<String>()

    /**
     * Duplicates are kept, in the order they were added.
     */
    fun addQuestionNumber(questionNumber: String) = questionNumbers.add(questionNumber)

    override fun create(): Group {
        val numbers = questionNumbers.toTypedArray()
        // A null name becomes "". The subset size is 0, and the numbers are copied into an array.
        return Group(name ?: "", type, 0, numbers)
    }
}
