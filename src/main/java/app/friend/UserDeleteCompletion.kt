/*
 * Clears the user held in the repository's preferences by blanking one stored string and saving
 * null user data, then stamps the time of clearing.
 */
package app.friend

import preferences.PreferenceStore
import kotlinx.coroutines.flow.FlowCollector
import tracker.dto.res.BaseResDto

class UserDeleteCompletion(private val repo: FriendRepo) {
    // Clears the stored user data and records when that happened.
    suspend operator fun invoke(collector: FlowCollector<BaseResDto<Unit>>, cause: Throwable?) {
        val usp = repo.prefs
        PreferenceStore.putString(usp.prefs, "v1_usp_faut", "")
        usp.saveUspData(null)
        // Stored in epoch seconds, not milliseconds.
        val now = java.time.Instant.now().epochSecond
        PreferenceStore.putLong(usp.prefs, "v1_usp_fautet", now)
    }
}
