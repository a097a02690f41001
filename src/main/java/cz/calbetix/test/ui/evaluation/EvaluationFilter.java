/*
 * Two evaluation filter choices, ALL and WRONG, with ordinals 0 and 1.
 */
package cz.calbetix.test.ui.evaluation;

public enum EvaluationFilter {
    ALL,
    WRONG
}
