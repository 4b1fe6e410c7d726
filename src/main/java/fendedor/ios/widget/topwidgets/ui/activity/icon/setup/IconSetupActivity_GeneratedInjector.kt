package fendedor.ios.widget.topwidgets.ui.activity.icon.setup

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The entry point Hilt generates for [IconSetupActivity]: the activity component injects its @Inject fields.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface IconSetupActivity_GeneratedInjector {
    fun injectIconSetupActivity(activity: IconSetupActivity)
}
