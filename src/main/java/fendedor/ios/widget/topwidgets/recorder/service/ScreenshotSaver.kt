package fendedor.ios.widget.topwidgets.recorder.service

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import java.io.File

/** Saves a screenshot as a PNG under the app's Pictures folder and gives back the file. */
fun saveBitmap(bitmap: Bitmap, context: Context): File {
    val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
    val file = File(dir, "Screenshot_${System.currentTimeMillis()}.png")
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}
