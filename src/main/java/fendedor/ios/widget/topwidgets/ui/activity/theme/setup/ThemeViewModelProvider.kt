/*
 * Resolves SyneNoViewModel through Koin, bound to the activity's ViewModelStore, default creation
 * extras and Koin scope, so repeated calls return whatever instance that store already holds.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import androidx.activity.ComponentActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

class ThemeViewModelProvider(
    private val activity: ComponentActivity
) : () -> SyneNoViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): SyneNoViewModel {
        val viewModelStore = activity.viewModelStore
        val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // The three nulls leave out a key, qualifier and parameters, so the store keeps one
        // default-keyed SyneNoViewModel.
        return resolveViewModel(
            SyneNoViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }
}
