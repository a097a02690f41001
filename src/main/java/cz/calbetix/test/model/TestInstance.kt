/*
 * Holds the questions drawn for one test run, together with its groups, ad hoc flag, pass mark and
 * time limit in milliseconds.
 */
package cz.calbetix.test.model

import cz.calbetix.test.model.json.QuestionJson

class TestInstance(val questions: List<QuestionJson>,
                   val groups: Array<Group> = emptyArray(),
                   val isAdHoc: Boolean = false,
                   val minimumForSuccess: Int = 0,
                   val timeLimitMilliseconds: Long? = null)
