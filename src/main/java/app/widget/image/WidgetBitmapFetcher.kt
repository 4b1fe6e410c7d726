/*
 * Coil fetcher that draws a MyWidgetDto into a bitmap with GenerateBitmap instead of loading
 * bytes. It reports the bitmap as a full-size disk result.
 */
package app.widget.image

import android.graphics.drawable.BitmapDrawable
import app.widget.domain.GenerateBitmap
import coil.ImageLoader
import coil.decode.DataSource
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.Options
import dto.MyWidgetDto

class WidgetBitmapFetcher(
    private val source: MyWidgetDto,
    private val generateBitmapUseCase: GenerateBitmap
) : Fetcher {

    override suspend fun fetch(): FetchResult? {
        val bitmap = generateBitmapUseCase.invoke(source, true)
        return DrawableResult(
            drawable = BitmapDrawable(null, bitmap),
            isSampled = false,
            dataSource = DataSource.DISK
        )
    }

    /**
     * Coil calls create for each request whose data is a MyWidgetDto, and every fetcher shares the
     * factory's GenerateBitmap.
     */
    class Factory(
        private val generateBitmapUseCase: GenerateBitmap
    ) : Fetcher.Factory<MyWidgetDto> {

        override fun create(data: MyWidgetDto, options: Options, imageLoader: ImageLoader): Fetcher {
            return WidgetBitmapFetcher(data , generateBitmapUseCase)
        }
    }
}
