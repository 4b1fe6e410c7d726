package fendedor.ios.widget.topwidgets.ui.activity.icon.preview

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The entry point Hilt generates for [IconPreviewActivity]: the activity component injects its @Inject fields.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface IconPreviewActivity_GeneratedInjector {
    fun injectIconPreviewActivity(activity: IconPreviewActivity)
}
