/*
 * Converts picked images into one crop request for the distance-profile workflow and passes it to
 * resultContinuation. Each picked path becomes a URI string. A failure thrown by the continuation
 * is logged under the Crop tag and not propagated. The list-based callback does nothing.
 */
package app.aldario.flow

import android.net.Uri
import app.image.CropStrategy
import logging.AppLogger
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResultHolder
import java.io.File

/**
 * Image pick callback that sends the selected images to the crop screen.
 */
class ImagePickCallback(
    val resultContinuation: f.j_2<CropResultHolder.CropRequest, CropResultHolder.CropOutput>
) : Za.i_2 {
    
    override fun b(result: List<Xa.a_2>) {
        val bundle = CropResultHolder.CropRequest(
            workflow = CropResultHolder.CropRequest.Workflow.DistanceProfile,
            selfId = 0,
            strategy = CropStrategy.SMALL,
            items = result.map { picked ->
                val rawPath = picked.b
                val uri: Uri = if (xc.k_2.D(rawPath, "/", false)) {
                    Uri.fromFile(File(rawPath))
                } else {
                    val parsed = Uri.parse(rawPath)
                    if (parsed.scheme != null) parsed else Uri.fromFile(File(rawPath))
                }
                CropResultHolder.CropResult(imagePath = uri.toString(), msg = null, size = picked.Y)
            }
        )
        runCatching {
            resultContinuation.a(bundle)
        }.onFailure { e ->
            AppLogger.tag("Crop")
            AppLogger.logException(e, e.message.toString())
        }
    }

    override fun a(list: ArrayList<Xa.a_2>?) {
        // No-op.
    }
}
