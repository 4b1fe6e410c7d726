/*
 * Creates AldaRioViewModel for AldaRioActivity's lazy holder. It takes the owner's ViewModelStore,
 * default creation extras and Koin scope, so the instance is stored in that activity's store, and
 * the store returns the same view model while it lives.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import androidx.activity.ComponentActivity
import kotlin.jvm.internal.Lambda
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

@OptIn(KoinInternalApi::class)
class ViewModelFactory(private val owner: ComponentActivity) : Lambda<AldaRioViewModel>(0), Function0<AldaRioViewModel> {
    override fun invoke(): AldaRioViewModel {
        val viewModelStore = owner.viewModelStore
        val defaultViewModelCreationExtras = owner.defaultViewModelCreationExtras
        val scope = owner.getKoinScope()
        // The null arguments leave key, qualifier and parameters unset, so the view model class
        // alone selects the stored instance.
        return resolveViewModel(AldaRioViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
    }
}
