/*
 * In b, registers a factory that loads a WidgetModel as a Bitmap. The factory is built from
 * loader() of the WidgetEntryPoint that h1.c_2.k returns for the context.
 */
package fendedor.ios.widget.topwidgets.di

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import model.WidgetModel
import rendering.WidgetEntryPoint

public class WidgetGlideModule : jb.a_2() {

    override fun b(context: Context, glide: Glide, registry: Registry) {
        val entryPoint: WidgetEntryPoint = h1.c_2.k(
            context,
            WidgetEntryPoint::class.java
        ) as WidgetEntryPoint
        registry.a(
            WidgetModel::class.java,
            Bitmap::class.java,
            WidgetModelLoader.WidgetFactory(entryPoint.loader()),
        )
    }
}
