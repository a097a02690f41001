package cz.calbetix.test.ui.chart;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Declaration order fixes each ordinal and the values() order, so reordering changes both.
 */
public enum ChartSize {
    SMALL,
    MIDDLE,
    HIGH;

    // Backs the Kotlin entries list of this enum.
    private static final EnumEntries<ChartSize> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
