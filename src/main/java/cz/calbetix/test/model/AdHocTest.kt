/*
 * An ad hoc test built from one source group, with no pass mark, no points and no time limit.
 */
package cz.calbetix.test.model

class AdHocTest(sourceGroup: Group, size: Int): Test(
    groups = arrayOf(AdHocGroupFactory(sourceGroup, size).create()),
    minimumForSuccess = 0,
    maximumPoints = 0,
    timeLimitMinutes = null,
    isAdHoc = true
)
