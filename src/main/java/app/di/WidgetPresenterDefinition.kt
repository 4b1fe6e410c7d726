/*
 * Koin definition that builds FriendTrackerUseCase from five scope lookups: WidgetRepo,
 * FriendRepo, UspPrefs, CoroutineScope and ClockSource.
 */
package app.di

import clock.ClockSource
import app.friend.FriendRepo
import app.storage.UspPrefs
import app.widget.domain.FriendTrackerUseCase
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WidgetPresenterDefinition(arity: Int) : Lambda<FriendTrackerUseCase>(arity), Function2<Scope, ParametersHolder, FriendTrackerUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): FriendTrackerUseCase {
        val repo: WidgetRepo = scope.get(WidgetRepo::class, null, null)
        // FriendRepo can come from UsageRepoDefinition, which itself resolves FriendApi, UspPrefs
        // and ContextWrapper2, so building this use case may run that chain first.
        val friendRepo: FriendRepo = scope.get(FriendRepo::class, null, null)
        val prefs: UspPrefs = scope.get(UspPrefs::class, null, null)
        // This is the CoroutineScope single on Dispatchers.IO from AppModuleHolder, so this use
        // case gets the same scope object as every other consumer of that binding.
        val coroutineScope: CoroutineScope = scope.get(CoroutineScope::class, null, null)
        val clockSource: ClockSource = scope.get(ClockSource::class, null, null)
        return FriendTrackerUseCase(repo, friendRepo, prefs, coroutineScope, clockSource)
    }
}
