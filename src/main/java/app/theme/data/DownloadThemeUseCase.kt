/*
 * Holds the download pipeline's dependencies and imports an unpacked theme into the database.
 * downloadTheme runs downloadThemeCoroutine inside a callbackFlow on the IO dispatcher and turns
 * any thrown error into DownloadFailed through downloadErrorHandler. The coroutine uses httpClient
 * with a progress interceptor built from ProgressResponseBody and ProgressListener, then calls
 * tryWriteToDatabase. That method parses the theme's content.json and inserts the theme, followed
 * by its screenshots, wallpapers, icons, widgets and author, all tied to the new theme id.
 */
package app.theme.data

import android.content.Context
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase
import dto.JsonConfig
import entity.ThemeAuthorEntity
import entity.ThemeEntity
import entity.ThemeIconEntity
import entity.ThemeScreenshotEntity
import entity.WallpaperEntity
import entity.WidgetEntity
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer
import okio.source
import themedto.ThemeAssets2Dto
import widget.enumeration.WidgetType
import widget.style.BasicStyle
import widget.style.CalendarStyle
import widget.style.ClockStyle
import widget.style.DefaultWidgetStyle
import widget.style.WeatherStyle
import widget.style.XPanelStyle
import java.io.File
import fendedor.ios.widget.topwidgets.ui.activity.theme.preview.DownloadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import java.time.OffsetDateTime

class DownloadThemeUseCase(
    private val context: Context,
    private val database: ThemeDatabase,
    val httpClient: OkHttpClient
) {

    /**
     * Receives the running byte total, the body's declared length (-1 when unknown) and whether
     * the end of the stream was reached.
     */
    fun interface ProgressListener {
        fun onProgress(
            bytesRead: Long,
            contentLength: Long,
            done: Boolean
        )
    }

    /**
     * Passes length and type through from the wrapped body and replaces only the byte source with
     * a counting one.
     */
    class ProgressResponseBody(
        val responseBody: ResponseBody,
        val progressListener: ProgressListener
    ) : ResponseBody() {

        /**
         * Created lazily on the first source() call and then reused, so later calls share one
         * counter instead of restarting at zero.
         */
        private var bufferedSource: BufferedSource? = null

        override fun contentLength(): Long = responseBody.contentLength()
        override fun contentType(): MediaType? = responseBody.contentType()
        override fun source(): BufferedSource {
            return bufferedSource ?: ProgressSource(responseBody.source(), this).buffer().also {
                bufferedSource = it
            }
        }
    }

    /**
     * Downloads the theme package KEY from the theme server, unpacks it into filesDir/themes and
     * stores it in the theme database. Emits Downloading(progress) while the bytes arrive, then
     * DownloadSuccess(themeId), or DownloadFailed on any error.
     */
    fun downloadTheme(themeKey: String): Flow<DownloadState> = callbackFlow {
        // The key names both the zip in the cache folder and the unpacked theme folder.
        downloadThemeCoroutine(
            this@DownloadThemeUseCase,
            File(context.cacheDir, "theme_download"),
            File(context.filesDir, "themes"),
            themeKey
        )
    }.catch { downloadErrorHandler(it) }.flowOn(Dispatchers.IO)

    /**
     * Expects themeRootDir/themeName/content.json to exist. A missing file or malformed JSON
     * throws, and inside downloadTheme that ends as DownloadFailed. Returns the row id from the
     * theme insert.
     */
    suspend fun tryWriteToDatabase(
        themeRootDir: File,
        themeName: String
    ): Long {
        val contentJsonFile = File(themeRootDir, "$themeName/content.json")
        val jsonString = contentJsonFile.source().buffer().readUtf8()
        val themeAssets = JsonConfig.create().decodeFromString(ThemeAssets2Dto.serializer(), jsonString)
        val theme = ThemeEntity(
            uniqueKey = themeAssets.key,
            category = themeAssets.category,
            name = themeAssets.name,
            createTime = OffsetDateTime.now(),
            authorId = themeAssets.author.id
        )
        // Inserted first because every child row below stores this id as themeId.
        val themeId = database.getThemeDao().insertTheme(theme)
        database.getThemeScreenshotDao().insert(*themeAssets.screenshots.map {
            ThemeScreenshotEntity(
                name = it.name, blurPath = it.blur, path = it.path, themeId = themeId
            )
        }.toTypedArray())

        database.getSettingDao().insertTransaction(themeAssets.wallpapers.map {
            WallpaperEntity(
                name = it.name, path = it.path, themeId = themeId
            )
        }.toTypedArray())

        database.getThemeIconDao().insert(*themeAssets.icons.map {
            ThemeIconEntity(name = it.name, path = it.path, themeId = themeId)
        }.toTypedArray())

        // The style string is parsed with the enum that matches the widget type, while Photo
        // ignores it and uses the basic default. valueOf throws on a name the enum lacks, which
        // stops the import at this point.
        database.getWidgetDao().insertTransaction(themeAssets.widgets.map {
            WidgetEntity(
                name = it.name,
                type = it.type,
                size = it.size,
                style = when (it.type) {
                    WidgetType.Photo -> BasicStyle.DEFAULT
                    WidgetType.Clock -> ClockStyle.valueOf(it.style)
                    WidgetType.XPanel -> XPanelStyle.valueOf(it.style)
                    WidgetType.Weather -> WeatherStyle.valueOf(it.style)
                    WidgetType.Calendar -> CalendarStyle.valueOf(it.style)
                    WidgetType.Distance -> DefaultWidgetStyle.valueOf(it.style)
                },
                path = it.path,
                config = it.config,
                themeId = themeId
            )
        }.toTypedArray())

        database.getThemeAuthorDao().insert(
            ThemeAuthorEntity(
                name = themeAssets.author.name,
                avatarUri = themeAssets.author.avatarUri,
                id = themeAssets.author.id
            )
        )
        return themeId
    }
}
