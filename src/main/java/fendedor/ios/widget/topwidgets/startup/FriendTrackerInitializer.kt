/*
 * Syncs friend trackers at app startup once Koin is running. Enabled widgets are narrowed to
 * distinct numeric summoner ids, which go with the friend service into a FriendSyncFlow launched
 * in the injected scope. Startup runs this sync in a job built with the forceUpdates result, then
 * hands a 15-minute duration to workManager.
 */
package fendedor.ios.widget.topwidgets.startup

import android.content.Context

import androidx.startup.Initializer

import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo

import friends.FriendRepository
import friends.FriendSyncFlow

import ja.o0_2

import java.time.Instant

import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.toJavaDuration

import kotlinx.coroutines.CoroutineScope

import l7.n_2
import l7.q_2

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import settings.AppPreferences

import si.b_2

import summoners.Summoner

import wn.p0_2

import zn.x_2
import zn.y0_2

class FriendTrackerInitializer : Initializer<Unit>, KoinComponent {
    /**
     * Resolved lazily through Koin, so first use must follow KoinInitializer.
     */
    private val widgetRepo: WidgetRepo by inject()
    private val friendRepo: FriendRepository by inject()
    private val preferences: AppPreferences by inject()
    private val scope: CoroutineScope by inject()
    private val workManager: q_2 by inject()

    suspend fun syncFriendTrackers() {
        val friends =
            widgetRepo.widgetDao().getAll()
        // Only enabled widgets with a friend count; distinctBy keeps one per friendId, so the
        // later friendId!! cannot fail.
        val steams = friends.filter { !it.disabled && it.friendId != null }
        val ids = steams.distinctBy { it.friendId }
        val trackers = ids.map { widgetRepo.friendDao().getById(it.friendId!!) }
        val names =
            trackers.filterNotNull().filter { !it.summonerId.isNullOrEmpty() }
                .distinctBy { it.summonerId }
        // Missing friends and blank summoner ids were removed above; a non-numeric id makes toInt
        // throw.
        val data = names.map { Summoner(Id = it.summonerId!!.toInt()) }.toList()
        val repo = friendRepo
        val stream = repo.service()
        val f = b_2.i(o0_2.y(FriendSyncFlow(stream, repo, data), p0_2.b)) { it }
        o0_2.C(x_2(f) {
        }, scope)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return cg.l_2.F(KoinInitializer::class.java)
    }

    override fun create(context: Context) {
        val lastUpdate = preferences.store.prefs.getLong("v1_usp_fautet", 0L)
        // A missing key reads 0, and 0 − 86400 is below any current epoch second, so a first start
        // always syncs.
        if (lastUpdate - 24.hours.inWholeSeconds <= Instant.now().epochSecond) {
            val force =
                friendRepo.forceUpdates()
            o0_2.C(x_2(y0_2({
                syncFriendTrackers()
            }, force)) {
            }, scope)

            workManager.g(
                n_2.a_2(15.minutes.toJavaDuration()).b()
            )
        }
    }
}
