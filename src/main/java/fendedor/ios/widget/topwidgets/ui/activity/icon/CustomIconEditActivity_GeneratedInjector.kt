package fendedor.ios.widget.topwidgets.ui.activity.icon

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The entry point Hilt generates for [CustomIconEditActivity]: the activity component injects its @Inject fields.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface CustomIconEditActivity_GeneratedInjector {
    fun injectCustomIconEditActivity(activity: CustomIconEditActivity)
}
