/*
 * Coil calls Factory.create for each WidgetImage request. fetch then maps the image key to a file
 * through ImageRepository and hands Coil that file as a disk source to decode.
 */
package fetcher

import coil.ImageLoader
import coil.decode.DataSource
import coil.decode.ImageSource
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.request.Options
import image.WidgetImage
import manager.ImageRepository
import okio.Path.Companion.toOkioPath

/**
 * Loads a WidgetImage from the images ImageRepository keeps on disk.
 */
class WidgetImageFetcher(
    private val data: WidgetImage,
    private val imageRepository: ImageRepository,
) : Fetcher {

    override suspend fun fetch(): FetchResult {
        val file = imageRepository.fileOf(data.key)
        // When the file is missing, check throws IllegalStateException, and the load fails instead
        // of decoding.
        check(file.exists()) { "no image stored for ${data.key}" }
        // With mimeType null, Coil's decoders work out the format from the bytes.
        return SourceResult(
            source = ImageSource(file.toOkioPath()),
            mimeType = null,
            dataSource = DataSource.DISK,
        )
    }

    /**
     * Holds the repository and makes a new fetcher for each request.
     */
    class Factory(private val imageRepository: ImageRepository) : Fetcher.Factory<WidgetImage> {
        override fun create(data: WidgetImage, options: Options, imageLoader: ImageLoader): Fetcher =
            WidgetImageFetcher(data, imageRepository)
    }
}
