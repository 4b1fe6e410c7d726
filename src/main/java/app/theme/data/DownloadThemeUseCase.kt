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
import java.time.OffsetDateTime

class DownloadThemeUseCase(
    private val context: Context,
    private val database: ThemeDatabase,
    val httpClient: OkHttpClient
) {

    fun interface ProgressListener {
        fun onProgress(
            bytesRead: Long,
            contentLength: Long,
            done: Boolean
        )
    }

    class ProgressResponseBody(
        val responseBody: ResponseBody,
        val progressListener: ProgressListener
    ) : ResponseBody() {

        private var bufferedSource: BufferedSource? = null

        override fun contentLength(): Long = responseBody.contentLength()
        override fun contentType(): MediaType? = responseBody.contentType()
        override fun source(): BufferedSource {
            return bufferedSource ?: ProgressSource(responseBody.source(), this).buffer().also {
                bufferedSource = it
            }
        }
    }

    suspend fun tryWriteToDatabase(
        themeRootDir: File,
        themeName: String
    ): Long {
        val contentJsonFile = File(themeRootDir, "$themeName/content.json")
        val jsonString = contentJsonFile.source().buffer().readUtf8()
        val themeAssets = JsonConfig.create().decodeFromString(ThemeAssets2Dto.serializer(), jsonString)
        val theme = ThemeEntity(
            key = themeAssets.key,
            category = themeAssets.category,
            name = themeAssets.name,
            createdAt = OffsetDateTime.now(),
            authorId = themeAssets.author.id
        )
        val themeId = database.themeDao().insert(theme)
        database.configDao().insertAll(*themeAssets.screenshots.map {
            ThemeScreenshotEntity(
                name = it.name, blur = it.blur, path = it.path, themeId = themeId
            )
        }.toTypedArray())

        database.gradientDao().insertAll(*themeAssets.wallpapers.map {
            WallpaperEntity(
                collectionName = it.name, path = it.path, themeId = themeId
            )
        }.toTypedArray())

        database.paletteDao().insertAll(*themeAssets.icons.map {
            ThemeIconEntity(name = it.name, path = it.path, themeId = themeId)
        }.toTypedArray())

        database.imageDao().insertAll(*themeAssets.widgets.map {
            WidgetEntity(
                name = it.name,
                type = it.type,
                size = it.size,
                style = when (it.type) {
                    WidgetType.basic -> BasicStyle.DEFAULT
                    WidgetType.clock -> ClockStyle.valueOf(it.style)
                    WidgetType.xpanel -> XPanelStyle.valueOf(it.style)
                    WidgetType.weather -> WeatherStyle.valueOf(it.style)
                    WidgetType.calendar -> CalendarStyle.valueOf(it.style)
                    WidgetType.widgetdefault -> DefaultWidgetStyle.valueOf(it.style)
                },
                path = it.path,
                jsonConfig = it.config,
                themeId = themeId
            )
        }.toTypedArray())

        database.fontDao().insert(
            ThemeAuthorEntity(
                name = themeAssets.author.name,
                avatarUri = themeAssets.author.avatarUri,
                id = themeAssets.author.id
            )
        )
        return themeId
    }
}
