package loader

import coil.map.Mapper
import coil.request.Options
import image.WidgetImage
import java.io.File

/**
 * A WidgetImage that names an existing file is loaded as that file; any other is left to
 * WidgetImageFetcher.
 */
class WidgetImageMapper : Mapper<WidgetImage, File> {
    override fun map(data: WidgetImage, options: Options): File? {
        val path = data.path ?: return null
        val file = File(path)
        return if (file.exists()) file else null
    }
}
