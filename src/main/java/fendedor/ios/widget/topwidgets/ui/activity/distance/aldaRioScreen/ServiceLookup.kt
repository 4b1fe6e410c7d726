/*
 * Resolves FriendStateStore from the Koin scope of the given component, with no qualifier or
 * parameters. AldaRioActivity uses it as the initializer of its lazy service holder, and Koin's
 * get throws if no definition is registered.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.core.annotation.KoinInternalApi
import app.friends.FriendStateStore
import org.koin.android.ext.android.getKoinScope

@OptIn(KoinInternalApi::class)
class ServiceLookup(private val callbacks: ComponentCallbacks) : Lambda<FriendStateStore>(0), Function0<FriendStateStore> {
    override fun invoke(): FriendStateStore {
        return callbacks.getKoinScope().get(FriendStateStore::class, null, null)
    }
}
