/*
 * Loads an image from sourcePath through Coil's image loader at twice the widget's width and
 * height and saves it as a PNG under filesDir/Photo. It returns the new file's absolute path. Any
 * exception during loading, decoding or writing is logged and turned into a null return.
 */
package app.widget.domain

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import logging.AppLogger as Logger
import app.vivo.ErrorLogger
import widget.enumeration.WidgetSize
import java.io.File
import java.io.FileOutputStream

class CopyPhotoUseCase(
  val context: Context
) {
  suspend operator fun invoke(
    size: WidgetSize,
    sourcePath: String,
    fileName: String
  ): String? {
    try {
			Logger.info("sourcePath: $sourcePath, fileName: $fileName")
			// The size is doubled, so a widget size of 150 by 100 asks Coil for a 300 by 200
			// image.
			val request = ImageRequest.Builder(
				context
			)
				.data(sourcePath)
				.size(size.width * 2, size.height * 2)
				.build()
			val instance = context.imageLoader.execute(
				request
			)
			// If the result carries no drawable, the !! throws, and the catch below turns that
			// into a null return.
			val bitmap: Bitmap = instance
				.drawable
				?.toBitmap()!!
			val format = Bitmap.CompressFormat.PNG
			val timeMillis = System.currentTimeMillis()
			// The directory is created only when it is missing. If it still does not exist,
			// FileOutputStream throws and the call returns null.
			File(context.filesDir, "Photo")
				.takeIf {
					!it.exists()
				}
				?.also {
					it.mkdirs()
				}
			// The millisecond suffix gives each call its own file, so fileName "bg" becomes
			// "bg-<millis>.png".
			val photo = File(
				File(
					context.filesDir,
					"Photo"
				),
				"$fileName-$timeMillis.png"
			)
			val fileOutputStream = FileOutputStream(
				photo
			)
			try {
				bitmap.compress(
					format,
					70,
					fileOutputStream
				)
			} finally {
				// NonCancellable lets the close finish even when the calling coroutine has been
				// cancelled.
				withContext(
					NonCancellable + Dispatchers.IO
				) {
					fileOutputStream.close()
				}
			}
			return photo.absolutePath
		} catch (ex: Exception) {
      ErrorLogger.logError("CopyPhoto", ex)
			return null
		}
  }
}
