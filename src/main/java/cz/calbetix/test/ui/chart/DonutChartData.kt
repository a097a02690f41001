/*
 * Holds a donut chart's total and its three answer-category amounts.
 */
package cz.calbetix.test.ui.chart

data class DonutChartData(
    val total: Float = 0f,
    val correct: Float = 0f,
    val notSure: Float = 0f,
    val incorrect: Float = 0f
)
