/*
 * Builds a test from a JSON test type, taking its pass mark, maximum points and time limit, and
 * getting its groups from toGroups.
 */
package cz.calbetix.test.model

import cz.calbetix.test.model.json.TestTypeJson

class JsonBasedTest(testTypeJson: TestTypeJson): Test(
    groups = testTypeJson.toGroups(),
    minimumForSuccess = testTypeJson.minimumForSuccess,
    maximumPoints = testTypeJson.maxPoints,
    timeLimitMinutes = testTypeJson.timeLimit,
    isAdHoc = false
)
