/*
 * Answers access checks from one flag that starts false. hasAccess gives the same answer for every
 * test type, and both checks follow the flag.
 */
package cz.calbetix.test.util

import androidx.annotation.VisibleForTesting

/**
 * Whether the user has the paid version. No billing service is reached here, so the answer is
 * unpaid; only a test's own call sets [entitled].
 */
object EntitlementChecker {
    @VisibleForTesting
    var entitled = false

    fun isEntitled(): Boolean = entitled

    /** Paid features, such as the study resources, are open only to entitled users. */
    fun hasAccess(testType: String): Boolean = isEntitled()
}
