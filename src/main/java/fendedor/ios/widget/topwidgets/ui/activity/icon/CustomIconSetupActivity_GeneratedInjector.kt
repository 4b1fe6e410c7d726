package fendedor.ios.widget.topwidgets.ui.activity.icon

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The entry point Hilt generates for [CustomIconSetupActivity]: the activity component injects its @Inject fields.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface CustomIconSetupActivity_GeneratedInjector {
    fun injectCustomIconSetupActivity(activity: CustomIconSetupActivity)
}
