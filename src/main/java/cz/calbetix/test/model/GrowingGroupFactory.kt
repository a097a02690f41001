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
        // A null name becomes "". The subset size is 0, and the numbers pass through P5.n_2.M0.
        return Group(name ?: "", type, 0, P5.n_2.M0(numbers))
    }
}
