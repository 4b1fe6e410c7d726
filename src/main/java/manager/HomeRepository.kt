package manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preferences.PreferenceStore

/**
 * The home screen's data as last stored ("main_home_data", JSON); observeState loads it off the
 * main thread into homeData.
 */
class HomeRepository(private val store: PreferenceStore, private val scope: CoroutineScope) {
    private val _homeData = MutableStateFlow("")
    val homeData: StateFlow<String> = _homeData

    fun observeState(): Job = scope.launch { load() }

    suspend fun load(): String = withContext(Dispatchers.IO) {
        store.getString(KEY_HOME_DATA, "").also { _homeData.value = it }
    }

    fun save(json: String) {
        store.putString(KEY_HOME_DATA, json)
        _homeData.value = json
    }

    companion object {
        const val KEY_HOME_DATA = "main_home_data"
    }
}
