package cz.calbetix.test.model.extension

import cz.calbetix.test.model.json.ImportDataJson

/**
 * Returns true if the scores of this ImportDataJson are null or empty.
 */
fun ImportDataJson.isScoresEmptyOrNull(): Boolean = scores?.isEmpty() != false
