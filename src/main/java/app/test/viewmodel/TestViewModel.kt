/*
 * Holds the state of the test screen: preference-backed properties, plus Compose snapshot state
 * for the current test instance, score summary, history and refresh timing. jsonBasedTest is built
 * from testTypeJson, which is looked up from testType. loadTestData runs the summary and then the
 * history on a background dispatcher and assigns each result back inside viewModelScope.
 */
package app.test.viewmodel

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.calbetix.test.R
import app.test.score.GroupSummary
import app.test.score.MockHistory
import app.test.score.QuestionScores
import cz.calbetix.test.model.JsonBasedTest
import cz.calbetix.test.model.TestInstance
import cz.calbetix.test.model.json.TestTypeJson
import cz.calbetix.test.util.PreferenceFactory
import feature.CoinHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TestViewModel : ViewModel() {
    private val darkModeStore = PreferenceFactory.preferenceFromResource(R.string.darkModeKey, false)
    private val devToolsStore = PreferenceFactory.preferenceFromResource(R.string.devToolsKey, false)
    private val coinsRemainingStore = PreferenceFactory.preference("coinsRemaining", CoinHelper.MAX_COINS)
    private val coinsRefreshedDateStore = PreferenceFactory.preference("coinsRefreshedDate", 0L)
    private val disclaimerUnderstoodStore = PreferenceFactory.preference("disclaimerUnderstood", false)
    private val testTypeStore = PreferenceFactory.preference("testType", "")
    var darkMode by darkModeStore
    var devTools by devToolsStore
    var coinsRemaining by coinsRemainingStore
    var coinsRefreshedDate by coinsRefreshedDateStore
    var disclaimerUnderstood by disclaimerUnderstoodStore
    var testType by testTypeStore

    var testData: GroupSummary? by mutableStateOf(null)
    var testInstance: TestInstance? by mutableStateOf(null)
    var loadState by mutableStateOf(MockHistory.History.EMPTY)
    /**
     * Reads as an empty list while no test instance is set, so callers never see null.
     */
    val questionList: List<*> by derivedStateOf {
        testInstance?.questions ?: emptyList()
    }
    var currentTimeMillis by mutableLongStateOf(0L)
    var nextRefreshMillis: Long? by mutableStateOf(null)

    /**
     * Null while no refresh is scheduled. Otherwise it is the difference, e.g. nextRefreshMillis
     * 10000 and currentTimeMillis 4000 give 6000, and it turns negative once currentTimeMillis
     * passes the refresh time.
     */
    val timeUntilRefresh: Long? by derivedStateOf {
        val refreshTime = nextRefreshMillis
        if (refreshTime == null) null
        else refreshTime - currentTimeMillis
    }
    val isNextRefreshSet: Boolean by derivedStateOf {
        nextRefreshMillis != null
    }
    val testTypeJson: TestTypeJson by derivedStateOf {
        findTestTypeJson(testType)
    }

    val jsonBasedTest: JsonBasedTest by derivedStateOf {
        JsonBasedTest(testTypeJson)
    }

    /**
     * Clearing nextRefreshMillis makes isNextRefreshSet false and timeUntilRefresh null for the
     * new instance.
     */
    fun replaceTestInstance(newTestInstance: TestInstance) {
        testInstance = newTestInstance
        nextRefreshMillis = null
    }

    /**
     * Both steps read jsonBasedTest, and loadState is computed only after testData is assigned.
     * Each call launches a new coroutine without cancelling one already running.
     */
    fun loadTestData() {
        viewModelScope.launch {
            // Heavy work runs off the main thread
            testData = withContext(Dispatchers.Default) {
                QuestionScores.summarize(jsonBasedTest)
            }
            loadState = withContext(Dispatchers.Default) {
                MockHistory.getHistory(testType, jsonBasedTest)
            }
        }
    }
}
