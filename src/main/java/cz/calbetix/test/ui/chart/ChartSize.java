/*
 * Enumerates three chart size levels, whose ordinals run SMALL 0, MIDDLE 1 and HIGH 2.
 */
package cz.calbetix.test.ui.chart;

public enum ChartSize {
    SMALL,
    MIDDLE,
    HIGH
}
