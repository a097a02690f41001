package cz.calbetix.test.ui.evaluation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Declaration order fixes each ordinal and the values() order, so reordering changes both.
 */
public enum EvaluationFilter {
    ALL,
    WRONG;

    // Backs the Kotlin entries list of this enum.
    private static final EnumEntries<EvaluationFilter> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
