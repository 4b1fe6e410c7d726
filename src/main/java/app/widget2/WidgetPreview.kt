/*
 * Renders a widget preview image for a MyWidgetDto by trying a per-language remote image first and
 * falling back to bundled drawables chosen by style and size. Both composables follow the same
 * path. They get a local default drawable from getDrawableRes and a remote URL from
 * buildResourceUrl, wrap both in a remembered Coil ImageRequest, and hand that request to
 * AsyncImage. drawPreviewSized also adds a separate loading placeholder and a caller-fixed decode
 * size. The style lookups in getDrawableRes, buildResourceUrl and the placeholder table in
 * drawPreviewSized list the same style constants, and each throws NoWhenBranchMatchedException for
 * any other style, so a new style must be added to all three.
 */
package app.widget2

import coil.compose.AsyncImage
import fendedor.ios.widget.topwidgets.R
import locale.LocaleResolver
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import dto.MyWidgetDto
import dto.buildCacheKey
import coil.request.ImageRequest
import coil.size.Scale
import coil.size.Size
import widget.enumeration.WidgetSize
import widget.style.BasicStyle
import widget.style.CalendarStyle
import widget.style.ClockStyle
import widget.style.DefaultWidgetStyle
import widget.style.StyleOption
import widget.style.WeatherStyle
import widget.style.XPanelStyle

/**
 * Shows the preview at whatever size the modifier allows. The default drawable serves as the
 * placeholder, error and fallback image, and unlike drawPreviewSized, no explicit decode size or
 * scale is set on the request. alpha is passed straight through to AsyncImage.
 */
@Composable
fun drawPreview(
    modifier: Modifier = Modifier,
    model: MyWidgetDto,
    alpha: Float = 1f
) {
    // The context is used both for the image request builder and, inside buildResourceUrl, for the
    // package name that forms part of the URL path.
    val context = LocalContext.current
    val styleOption = model.style
    val size = model.size

    // 默认预览资源
    val defaultDrawableRes by remember(styleOption, size) {
        // remember keyed on style and size recomputes the resource id only when one of them
        // changes. getDrawableRes throws for a style it does not list, which aborts this
        // composition.
        mutableIntStateOf(getDrawableRes(styleOption, size))
    }

    // 构建远程 URL
    val language = LocaleResolver.currentLanguage(context)
    // The language is read on every recomposition, but the URL is rebuilt only when language,
    // style or size differs from the remembered keys. A null result means there is no remote image
    // for this combination: an unlisted language, BasicStyle, or a Simple or Realism clock at
    // small or large size.
    val resourceUrl by remember(language, styleOption, size) {
        mutableStateOf(buildResourceUrl(context, language, styleOption, size))
    }

    // 构建 ImageRequest（远程优先，失败回退本地）
    val imageRequest by remember(language, resourceUrl, styleOption, size) {
        // DefaultWidgetStyle + Medium 无远程地址时使用专用的本地资源
        val request =
            if (styleOption == DefaultWidgetStyle.DEFAULT && size == WidgetSize.MEDIUM) {
                // The medium default style gets its own local data resource when no URL exists.
                // For example, with an unlisted language, DefaultWidgetStyle.DEFAULT and MEDIUM,
                // resourceUrl is null and img_distance_medium_1_xxhdpi is loaded instead of the
                // grid drawable from getDrawableRes. The grid drawable is still used while loading
                // and on error.
                ImageRequest.Builder(context).apply {
                    placeholder(defaultDrawableRes)
                    data(resourceUrl ?: R.drawable.img_distance_medium_1_xxhdpi)
                    error(defaultDrawableRes)
                    fallback(defaultDrawableRes)
                    crossfade(true)
                }.build()
            } else {
                ImageRequest.Builder(context).apply {
                    placeholder(defaultDrawableRes)
                    // With a null URL the request loads the default drawable itself, so a preview
                    // still appears. With a URL whose load fails, Coil shows the error drawable,
                    // which is the same resource.
                    data(resourceUrl ?: defaultDrawableRes)
                    error(defaultDrawableRes)
                    fallback(defaultDrawableRes)
                    crossfade(true)
                }.build()
            }
        // The request is held in state only so it can be read through the delegate.
        // defaultDrawableRes needs no key of its own because it is derived from style and size,
        // which are already keys.
        mutableStateOf(request)
    }

    // contentDescription receives the DTO's cache key string rather than a human-readable label.
    AsyncImage(
        model = imageRequest,
        contentDescription = model.buildCacheKey(),
        modifier = modifier,
        alpha = alpha,
    )
}

/**
 * Uses the same remote-first, local-fallback chain as drawPreview, but the caller fixes the decode
 * size. A separate placeholder drawable shows while loading, and the getDrawableRes drawable
 * appears only on error or as local data.
 */
@Composable
fun drawPreviewSized(
    modifier: Modifier = Modifier,
    model: MyWidgetDto,
    alpha: Float = 1f,
    size: Size,
) {
    val context = LocalContext.current
    val styleOption = model.style
    // widgetSize is the model's small, medium or large slot, distinct from the Coil Size parameter
    // named size.
    val widgetSize = model.size

    // 获取样式对应的本地兜底资源
    val defaultDrawableRes by remember(styleOption, widgetSize) { mutableIntStateOf(getDrawableRes(styleOption, widgetSize)) }

    // 获取样式对应的本地占位符
    val placeholderRes by
        remember(styleOption, widgetSize) {
            // Mirrors getDrawableRes style for style and number for number, but picks the
            // photo_placeholder variants. Because the else branch throws during composition, a
            // style added elsewhere must also be added here.
            mutableIntStateOf(
                when {
                    // Each inner when covers the three WidgetSize values with no else, so the
                    // compiler flags every table if WidgetSize gains a value.
                    styleOption == BasicStyle.DEFAULT -> {
                        when (widgetSize) {
                            WidgetSize.SMALL -> R.drawable.default_basic_small1_photo_placeholder
                            WidgetSize.MEDIUM -> R.drawable.default_basic_medium1_photo_placeholder
                            WidgetSize.LARGE -> R.drawable.default_basic_large1_photo_placeholder
                        }
                    }
                    styleOption == DefaultWidgetStyle.DEFAULT -> {
                        when (widgetSize) {
                            WidgetSize.SMALL -> R.drawable.default_grid_small1_photo_placeholder
                            WidgetSize.MEDIUM -> R.drawable.default_grid_medium1_photo_placeholder
                            WidgetSize.LARGE -> R.drawable.default_grid_large1_photo_placeholder
                        }
                    }
                    styleOption == CalendarStyle.CalendarStyle1 -> {
                        when (widgetSize) {
                            WidgetSize.SMALL -> R.drawable.default_calendar_small1_photo_placeholder
                            WidgetSize.MEDIUM -> R.drawable.default_calendar_medium1_photo_placeholder
                            WidgetSize.LARGE -> R.drawable.default_calendar_large1_photo_placeholder
                        }
                    }
                    styleOption == CalendarStyle.CalendarStyle2 -> {
                        when (widgetSize) {
                            WidgetSize.SMALL -> R.drawable.default_calendar_small2_photo_placeholder
                            WidgetSize.MEDIUM -> R.drawable.default_calendar_medium2_photo_placeholder
                            WidgetSize.LARGE -> R.drawable.default_calendar_large2_photo_placeholder
                        }
                    }
                    styleOption == CalendarStyle.CalendarStyle3 -> {
                        when (widgetSize) {
                            WidgetSize.SMALL -> R.drawable.default_calendar_small3_photo_placeholder
                            WidgetSize.MEDIUM -> R.drawable.default_calendar_medium3_photo_placeholder
                            WidgetSize.LARGE -> R.drawable.default_calendar_large3_photo_placeholder
                        }
                    }
                    styleOption == CalendarStyle.CalendarStyle4 -> {
                        when (widgetSize) {
                            WidgetSize.SMALL -> R.drawable.default_calendar_small4_photo_placeholder
                            WidgetSize.MEDIUM -> R.drawable.default_calendar_medium4_photo_placeholder
                            WidgetSize.LARGE -> R.drawable.default_calendar_large4_photo_placeholder
                        }
                    }
                    // Clock resource numbering runs Simple1 to Simple3 as 1 to 3, Realism1 to
                    // Realism3 as 4 to 6, and Text1 to Text3 as 7 to 9. The same numbering appears
                    // in getDrawableRes and in the remote image names.
                    styleOption == ClockStyle.Simple1 -> {
                        when (widgetSize) {
                            WidgetSize.SMALL -> R.drawable.default_clock_small1_photo_placeholder
                            WidgetSize.MEDIUM -> R.drawable.default_clock_medium1_photo_placeholder
                            WidgetSize.LARGE -> R.drawable.default_clock_large1_photo_placeholder
                        }
                    }
                    styleOption == ClockStyle.Simple2 -> {
                        when (widgetSize) {
                            WidgetSize.SMALL -> R.drawable.default_clock_small2_photo_placeholder
                            WidgetSize.MEDIUM -> R.drawable.default_clock_medium2_photo_placeholder
                            WidgetSize.LARGE -> R.drawable.default_clock_large2_photo_placeholder
                        }
                    }
                    styleOption == ClockStyle.Simple3 -> {
                        when (widgetSize) {
                            WidgetSize.SMALL -> R.drawable.default_clock_small3_photo_placeholder
                            WidgetSize.MEDIUM -> R.drawable.default_clock_medium3_photo_placeholder
                            WidgetSize.LARGE -> R.drawable.default_clock_large3_photo_placeholder
                        }
                    }
                    styleOption == ClockStyle.Realism1 -> {
                        when (widgetSize) {
                            WidgetSize.SMALL -> R.drawable.default_clock_small4_photo_placeholder
                            WidgetSize.MEDIUM -> R.drawable.default_clock_medium4_photo_placeholder
                            WidgetSize.LARGE -> R.drawable.default_clock_large4_photo_placeholder
                        }
                    }
                    styleOption == ClockStyle.Realism2 -> {
                        when (widgetSize) {
                            WidgetSize.SMALL -> R.drawable.default_clock_small5_photo_placeholder
                            WidgetSize.MEDIUM -> R.drawable.default_clock_medium5_photo_placeholder
                            WidgetSize.LARGE -> R.drawable.default_clock_large5_photo_placeholder
                        }
                    }
                    styleOption == ClockStyle.Realism3 -> {
                        when (widgetSize) {
                            WidgetSize.SMALL -> R.drawable.default_clock_small6_photo_placeholder
                            WidgetSize.MEDIUM -> R.drawable.default_clock_medium6_photo_placeholder
                            WidgetSize.LARGE -> R.drawable.default_clock_large6_photo_placeholder
                        }
                    }
                    styleOption == ClockStyle.Text1 -> {
                        when (widgetSize) {
                            WidgetSize.SMALL -> R.drawable.default_clock_small7_photo_placeholder
                            WidgetSize.MEDIUM -> R.drawable.default_clock_medium7_photo_placeholder
                            WidgetSize.LARGE -> R.drawable.default_clock_large7_photo_placeholder
                        }
                    }
                    styleOption == ClockStyle.Text2 -> {
                        when (widgetSize) {
                            WidgetSize.SMALL -> R.drawable.default_clock_small8_photo_placeholder
                            WidgetSize.MEDIUM -> R.drawable.default_clock_medium8_photo_placeholder
                            WidgetSize.LARGE -> R.drawable.default_clock_large8_photo_placeholder
                        }
                    }
                    styleOption == ClockStyle.Text3 -> {
                        when (widgetSize) {
                            WidgetSize.SMALL -> R.drawable.default_clock_small9_photo_placeholder
                            WidgetSize.MEDIUM -> R.drawable.default_clock_medium9_photo_placeholder
                            WidgetSize.LARGE -> R.drawable.default_clock_large9_photo_placeholder
                        }
                    }
                    // The weather placeholders are numbered 1 to 3 to match Weather1 to Weather3
                    // directly.
                    styleOption == WeatherStyle.Weather1 -> {
                        when (widgetSize) {
                            WidgetSize.SMALL -> R.drawable.default_weather_small1_photo_placeholder
                            WidgetSize.MEDIUM -> R.drawable.default_weather_medium1_photo_placeholder
                            WidgetSize.LARGE -> R.drawable.default_weather_large1_photo_placeholder
                        }
                    }
                    styleOption == WeatherStyle.Weather2 -> {
                        when (widgetSize) {
                            WidgetSize.SMALL -> R.drawable.default_weather_small2_photo_placeholder
                            WidgetSize.MEDIUM -> R.drawable.default_weather_medium2_photo_placeholder
                            WidgetSize.LARGE -> R.drawable.default_weather_large2_photo_placeholder
                        }
                    }
                    styleOption == WeatherStyle.Weather3 -> {
                        when (widgetSize) {
                            WidgetSize.SMALL -> R.drawable.default_weather_small3_photo_placeholder
                            WidgetSize.MEDIUM -> R.drawable.default_weather_medium3_photo_placeholder
                            WidgetSize.LARGE -> R.drawable.default_weather_large3_photo_placeholder
                        }
                    }
                    styleOption == XPanelStyle.XPanelStyle1 -> {
                        when (widgetSize) {
                            WidgetSize.SMALL -> R.drawable.default_xpanel_small1_photo_placeholder
                            WidgetSize.MEDIUM -> R.drawable.default_xpanel_medium1_photo_placeholder
                            WidgetSize.LARGE -> R.drawable.default_xpanel_large1_photo_placeholder
                        }
                    }
                    styleOption == XPanelStyle.XPanelStyle2 -> {
                        when (widgetSize) {
                            WidgetSize.SMALL -> R.drawable.default_xpanel_small2_photo_placeholder
                            WidgetSize.MEDIUM -> R.drawable.default_xpanel_medium2_photo_placeholder
                            WidgetSize.LARGE -> R.drawable.default_xpanel_large2_photo_placeholder
                        }
                    }
                    styleOption == XPanelStyle.XPanelStyle3 -> {
                        when (widgetSize) {
                            WidgetSize.SMALL -> R.drawable.default_xpanel_small3_photo_placeholder
                            WidgetSize.MEDIUM -> R.drawable.default_xpanel_medium3_photo_placeholder
                            WidgetSize.LARGE -> R.drawable.default_xpanel_large3_photo_placeholder
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            )
        }

    // 构建远程 URL
    val language = LocaleResolver.currentLanguage(context)
    // The URL is keyed on language, style and widget size but not on the decode size, so a resize
    // alone reuses the remembered URL.
    val resourceUrl by
        remember(language, styleOption, widgetSize) {
            mutableStateOf(buildResourceUrl(context, language, styleOption, widgetSize))
        }

    // The decode size is an extra key here, so each new Size value builds a new ImageRequest and
    // starts a new load.
    val imageRequest by
        remember(language, resourceUrl, styleOption, widgetSize, size) {
            val request =
                if (styleOption == DefaultWidgetStyle.DEFAULT && widgetSize == WidgetSize.MEDIUM) {
                    ImageRequest.Builder(context).apply {
                        // Unlike drawPreview, the loading placeholder is the dedicated placeholder
                        // drawable, while error and fallback keep the default drawable.
                        placeholder(placeholderRes)
                        // As in drawPreview, the medium default style falls back to the dedicated
                        // distance drawable rather than the grid drawable when no URL exists.
                        data(resourceUrl ?: R.drawable.img_distance_medium_1_xxhdpi)
                        error(defaultDrawableRes)
                        fallback(defaultDrawableRes)
                        // size sets the target dimensions Coil decodes to. Scale.FILL scales the
                        // image so that both dimensions are at least the target, rather than
                        // fitting it inside.
                        size(size)
                        scale(Scale.FILL)
                        crossfade(true)
                    }.build()
                } else {
                    ImageRequest.Builder(context).apply {
                        placeholder(placeholderRes)
                        data(resourceUrl ?: defaultDrawableRes)
                        error(defaultDrawableRes)
                        fallback(defaultDrawableRes)
                        size(size)
                        scale(Scale.FILL)
                        crossfade(true)
                    }.build()
                }
            mutableStateOf(request)
        }

    AsyncImage(
        model = imageRequest,
        contentDescription = model.buildCacheKey(),
        modifier = modifier,
        alpha = alpha,
    )
}

/**
 * Builds the remote preview URL from the app package name, an Android-style locale resource folder
 * and an image file name, and returns null when either the folder or the name is missing. For
 * example, DE with CalendarStyle2 at LARGE gives a path ending in
 * <packageName>/drawable-de-xxhdpi/img_calendar_large_2_xxhdpi.webp. Any style outside the listed
 * constants throws NoWhenBranchMatchedException.
 */
fun buildResourceUrl(
    context: Context,
    language: app.AppLanguage,
    style: StyleOption,
    size: WidgetSize,
): String? {
    val pkg = context.packageName
    // An unlisted language maps to null, and the elvis operator returns null from the whole
    // function before the style is examined. Callers then use local drawables. Folder names use
    // Android qualifier spelling, including region suffixes such as rMX and rBR.
    val localeFolder =
        when (language) {
            app.AppLanguage.BN -> "drawable-bn-rBD-xxhdpi"
            app.AppLanguage.DE -> "drawable-de-xxhdpi"
            app.AppLanguage.ES -> "drawable-es-xxhdpi"
            app.AppLanguage.ES_419 -> "drawable-es-rMX-xxhdpi"
            app.AppLanguage.FR -> "drawable-fr-xxhdpi"
            app.AppLanguage.FIL -> "drawable-fil-xxhdpi"
            app.AppLanguage.HI -> "drawable-hi-xxhdpi"
            app.AppLanguage.ID -> "drawable-in-xxhdpi"
            app.AppLanguage.IT -> "drawable-it-xxhdpi"
            app.AppLanguage.KK -> "drawable-kk-xxhdpi"
            app.AppLanguage.MS -> "drawable-ms-xxhdpi"
            app.AppLanguage.PT_BR -> "drawable-pt-rBR-xxhdpi"
            app.AppLanguage.RU -> "drawable-ru-xxhdpi"
            app.AppLanguage.TR -> "drawable-tr-xxhdpi"
            app.AppLanguage.UK -> "drawable-uk-xxhdpi"
            else -> null
        } ?: return null

    // A null image name also returns null from the function. BasicStyle at every size, and Simple
    // and Realism clocks at small and large sizes, have no remote image.
    val imageName =
        when {
            // BasicStyle 不使用远程资源，直接使用本地资源
            style == BasicStyle.DEFAULT -> null

            // DefaultWidgetStyle
            style == DefaultWidgetStyle.DEFAULT -> {
                when (size) {
                    WidgetSize.SMALL -> "img_distance_small_1_xxhdpi.webp"
                    // This is the only GIF entry; every other image name is a WebP.
                    WidgetSize.MEDIUM -> "img_distance_medium_1_xxhdpi.gif"
                    WidgetSize.LARGE -> "img_distance_large_1_xxhdpi.webp"
                }
            }

            // CalendarStyle
            style == CalendarStyle.CalendarStyle1 -> {
                when (size) {
                    WidgetSize.SMALL -> "img_calendar_small_1_xxhdpi.webp"
                    WidgetSize.MEDIUM -> "img_calendar_medium_1_xxhdpi.webp"
                    WidgetSize.LARGE -> "img_calendar_large_1_xxhdpi.webp"
                }
            }
            style == CalendarStyle.CalendarStyle2 -> {
                when (size) {
                    WidgetSize.SMALL -> "img_calendar_small_2_xxhdpi.webp"
                    WidgetSize.MEDIUM -> "img_calendar_medium_2_xxhdpi.webp"
                    WidgetSize.LARGE -> "img_calendar_large_2_xxhdpi.webp"
                }
            }
            style == CalendarStyle.CalendarStyle3 -> {
                when (size) {
                    WidgetSize.SMALL -> "img_calendar_small_3_xxhdpi.webp"
                    WidgetSize.MEDIUM -> "img_calendar_medium_3_xxhdpi.webp"
                    WidgetSize.LARGE -> "img_calendar_large_3_xxhdpi.webp"
                }
            }
            style == CalendarStyle.CalendarStyle4 -> {
                when (size) {
                    WidgetSize.SMALL -> "img_calendar_small_4_xxhdpi.webp"
                    WidgetSize.MEDIUM -> "img_calendar_medium_4_xxhdpi.webp"
                    WidgetSize.LARGE -> "img_calendar_large_4_xxhdpi.webp"
                }
            }

            // ClockStyle（Simple 与 Realism 只有中尺寸的远程图片）
            style == ClockStyle.Simple1 -> {
                // Only the medium size has a remote image here, so small and large previews always
                // show the getDrawableRes drawable.
                when (size) {
                    WidgetSize.SMALL -> null
                    WidgetSize.MEDIUM -> "img_clock_medium_1_xxhdpi.webp"
                    WidgetSize.LARGE -> null
                }
            }
            style == ClockStyle.Simple2 -> {
                when (size) {
                    WidgetSize.SMALL -> null
                    WidgetSize.MEDIUM -> "img_clock_medium_2_xxhdpi.webp"
                    WidgetSize.LARGE -> null
                }
            }
            style == ClockStyle.Simple3 -> {
                when (size) {
                    WidgetSize.SMALL -> null
                    WidgetSize.MEDIUM -> "img_clock_medium_3_xxhdpi.webp"
                    WidgetSize.LARGE -> null
                }
            }
            style == ClockStyle.Realism1 -> {
                when (size) {
                    WidgetSize.SMALL -> null
                    WidgetSize.MEDIUM -> "img_clock_medium_4_xxhdpi.webp"
                    WidgetSize.LARGE -> null
                }
            }
            style == ClockStyle.Realism2 -> {
                when (size) {
                    WidgetSize.SMALL -> null
                    WidgetSize.MEDIUM -> "img_clock_medium_5_xxhdpi.webp"
                    WidgetSize.LARGE -> null
                }
            }
            style == ClockStyle.Realism3 -> {
                when (size) {
                    WidgetSize.SMALL -> null
                    WidgetSize.MEDIUM -> "img_clock_medium_6_xxhdpi.webp"
                    WidgetSize.LARGE -> null
                }
            }
            // Text clocks have remote images at all three sizes, unlike the Simple and Realism
            // clocks above.
            style == ClockStyle.Text1 -> {
                when (size) {
                    WidgetSize.SMALL -> "img_clock_small_7_xxhdpi.webp"
                    WidgetSize.MEDIUM -> "img_clock_medium_7_xxhdpi.webp"
                    WidgetSize.LARGE -> "img_clock_large_7_xxhdpi.webp"
                }
            }
            style == ClockStyle.Text2 -> {
                when (size) {
                    WidgetSize.SMALL -> "img_clock_small_8_xxhdpi.webp"
                    WidgetSize.MEDIUM -> "img_clock_medium_8_xxhdpi.webp"
                    WidgetSize.LARGE -> "img_clock_large_8_xxhdpi.webp"
                }
            }
            style == ClockStyle.Text3 -> {
                when (size) {
                    WidgetSize.SMALL -> "img_clock_small_9_xxhdpi.webp"
                    WidgetSize.MEDIUM -> "img_clock_medium_9_xxhdpi.webp"
                    WidgetSize.LARGE -> "img_clock_large_9_xxhdpi.webp"
                }
            }

            // WeatherStyle
            style == WeatherStyle.Weather1 -> {
                // Weather and XPanel styles have remote images at every size, numbered to match
                // their style constants.
                when (size) {
                    WidgetSize.SMALL -> "img_weather_small_1_xxhdpi.webp"
                    WidgetSize.MEDIUM -> "img_weather_medium_1_xxhdpi.webp"
                    WidgetSize.LARGE -> "img_weather_large_1_xxhdpi.webp"
                }
            }
            style == WeatherStyle.Weather2 -> {
                when (size) {
                    WidgetSize.SMALL -> "img_weather_small_2_xxhdpi.webp"
                    WidgetSize.MEDIUM -> "img_weather_medium_2_xxhdpi.webp"
                    WidgetSize.LARGE -> "img_weather_large_2_xxhdpi.webp"
                }
            }
            style == WeatherStyle.Weather3 -> {
                when (size) {
                    WidgetSize.SMALL -> "img_weather_small_3_xxhdpi.webp"
                    WidgetSize.MEDIUM -> "img_weather_medium_3_xxhdpi.webp"
                    WidgetSize.LARGE -> "img_weather_large_3_xxhdpi.webp"
                }
            }

            // XPanelStyle
            style == XPanelStyle.XPanelStyle1 -> {
                when (size) {
                    WidgetSize.SMALL -> "img_xpanel_small_1_xxhdpi.webp"
                    WidgetSize.MEDIUM -> "img_xpanel_medium_1_xxhdpi.webp"
                    WidgetSize.LARGE -> "img_xpanel_large_1_xxhdpi.webp"
                }
            }
            style == XPanelStyle.XPanelStyle2 -> {
                when (size) {
                    WidgetSize.SMALL -> "img_xpanel_small_2_xxhdpi.webp"
                    WidgetSize.MEDIUM -> "img_xpanel_medium_2_xxhdpi.webp"
                    WidgetSize.LARGE -> "img_xpanel_large_2_xxhdpi.webp"
                }
            }
            style == XPanelStyle.XPanelStyle3 -> {
                when (size) {
                    WidgetSize.SMALL -> "img_xpanel_small_3_xxhdpi.webp"
                    WidgetSize.MEDIUM -> "img_xpanel_medium_3_xxhdpi.webp"
                    WidgetSize.LARGE -> "img_xpanel_large_3_xxhdpi.webp"
                }
            }
            else -> throw NoWhenBranchMatchedException()
        } ?: return null

    // Only the package name, locale folder and image name vary; the host and leading path are
    // fixed.
    return "https://resources.example/appself/$pkg/$localeFolder/$imageName"
}

/**
 * Maps style and size to the bundled drawable id used as the default, error and fallback image in
 * both composables. The id is also the request data itself when no URL exists, except for the
 * medium default style. Every listed style has an entry at all three sizes, unlike
 * buildResourceUrl; any other style throws NoWhenBranchMatchedException.
 */
fun getDrawableRes(
    style: StyleOption,
    size: WidgetSize,
): Int {
    // Conditions are checked top to bottom with ==, and the first equal style constant wins.
    return when {
        // BasicStyle
        style == BasicStyle.DEFAULT -> {
            when (size) {
                WidgetSize.SMALL -> R.drawable.default_basic_small1_photo
                WidgetSize.MEDIUM -> R.drawable.default_basic_medium1_photo
                WidgetSize.LARGE -> R.drawable.default_basic_large1_photo
            }
        }

        // DefaultWidgetStyle
        style == DefaultWidgetStyle.DEFAULT -> {
            when (size) {
                WidgetSize.SMALL -> R.drawable.default_grid_small1_photo
                WidgetSize.MEDIUM -> R.drawable.default_grid_medium1_photo
                WidgetSize.LARGE -> R.drawable.default_grid_large1_photo
            }
        }

        // CalendarStyle
        style == CalendarStyle.CalendarStyle1 -> {
            when (size) {
                WidgetSize.SMALL -> R.drawable.default_calendar_small1_photo
                WidgetSize.MEDIUM -> R.drawable.default_calendar_medium1_photo
                WidgetSize.LARGE -> R.drawable.default_calendar_large1_photo
            }
        }
        style == CalendarStyle.CalendarStyle2 -> {
            when (size) {
                WidgetSize.SMALL -> R.drawable.default_calendar_small2_photo
                WidgetSize.MEDIUM -> R.drawable.default_calendar_medium2_photo
                WidgetSize.LARGE -> R.drawable.default_calendar_large2_photo
            }
        }
        style == CalendarStyle.CalendarStyle3 -> {
            when (size) {
                WidgetSize.SMALL -> R.drawable.default_calendar_small3_photo
                WidgetSize.MEDIUM -> R.drawable.default_calendar_medium3_photo
                WidgetSize.LARGE -> R.drawable.default_calendar_large3_photo
            }
        }
        style == CalendarStyle.CalendarStyle4 -> {
            when (size) {
                WidgetSize.SMALL -> R.drawable.default_calendar_small4_photo
                WidgetSize.MEDIUM -> R.drawable.default_calendar_medium4_photo
                WidgetSize.LARGE -> R.drawable.default_calendar_large4_photo
            }
        }

        // ClockStyle
        style == ClockStyle.Simple1 -> {
            when (size) {
                WidgetSize.SMALL -> R.drawable.default_clock_small1_photo
                WidgetSize.MEDIUM -> R.drawable.default_clock_medium1_photo
                WidgetSize.LARGE -> R.drawable.default_clock_large1_photo
            }
        }
        style == ClockStyle.Simple2 -> {
            when (size) {
                WidgetSize.SMALL -> R.drawable.default_clock_small2_photo
                WidgetSize.MEDIUM -> R.drawable.default_clock_medium2_photo
                WidgetSize.LARGE -> R.drawable.default_clock_large2_photo
            }
        }
        style == ClockStyle.Simple3 -> {
            when (size) {
                WidgetSize.SMALL -> R.drawable.default_clock_small3_photo
                WidgetSize.MEDIUM -> R.drawable.default_clock_medium3_photo
                WidgetSize.LARGE -> R.drawable.default_clock_large3_photo
            }
        }
        // Realism1 takes number 4, continuing after the three Simple styles, which matches
        // img_clock_medium_4 in buildResourceUrl.
        style == ClockStyle.Realism1 -> {
            when (size) {
                WidgetSize.SMALL -> R.drawable.default_clock_small4_photo
                WidgetSize.MEDIUM -> R.drawable.default_clock_medium4_photo
                WidgetSize.LARGE -> R.drawable.default_clock_large4_photo
            }
        }
        style == ClockStyle.Realism2 -> {
            when (size) {
                WidgetSize.SMALL -> R.drawable.default_clock_small5_photo
                WidgetSize.MEDIUM -> R.drawable.default_clock_medium5_photo
                WidgetSize.LARGE -> R.drawable.default_clock_large5_photo
            }
        }
        style == ClockStyle.Realism3 -> {
            when (size) {
                WidgetSize.SMALL -> R.drawable.default_clock_small6_photo
                WidgetSize.MEDIUM -> R.drawable.default_clock_medium6_photo
                WidgetSize.LARGE -> R.drawable.default_clock_large6_photo
            }
        }
        style == ClockStyle.Text1 -> {
            when (size) {
                WidgetSize.SMALL -> R.drawable.default_clock_small7_photo
                WidgetSize.MEDIUM -> R.drawable.default_clock_medium7_photo
                WidgetSize.LARGE -> R.drawable.default_clock_large7_photo
            }
        }
        style == ClockStyle.Text2 -> {
            when (size) {
                WidgetSize.SMALL -> R.drawable.default_clock_small8_photo
                WidgetSize.MEDIUM -> R.drawable.default_clock_medium8_photo
                WidgetSize.LARGE -> R.drawable.default_clock_large8_photo
            }
        }
        style == ClockStyle.Text3 -> {
            when (size) {
                WidgetSize.SMALL -> R.drawable.default_clock_small9_photo
                WidgetSize.MEDIUM -> R.drawable.default_clock_medium9_photo
                WidgetSize.LARGE -> R.drawable.default_clock_large9_photo
            }
        }

        // WeatherStyle
        style == WeatherStyle.Weather1 -> {
            when (size) {
                WidgetSize.SMALL -> R.drawable.default_weather_small1_photo
                WidgetSize.MEDIUM -> R.drawable.default_weather_medium1_photo
                WidgetSize.LARGE -> R.drawable.default_weather_large1_photo
            }
        }
        style == WeatherStyle.Weather2 -> {
            when (size) {
                WidgetSize.SMALL -> R.drawable.default_weather_small2_photo
                WidgetSize.MEDIUM -> R.drawable.default_weather_medium2_photo
                WidgetSize.LARGE -> R.drawable.default_weather_large2_photo
            }
        }
        style == WeatherStyle.Weather3 -> {
            when (size) {
                WidgetSize.SMALL -> R.drawable.default_weather_small3_photo
                WidgetSize.MEDIUM -> R.drawable.default_weather_medium3_photo
                WidgetSize.LARGE -> R.drawable.default_weather_large3_photo
            }
        }

        // XPanelStyle
        style == XPanelStyle.XPanelStyle1 -> {
            when (size) {
                WidgetSize.SMALL -> R.drawable.default_xpanel_small1_photo
                WidgetSize.MEDIUM -> R.drawable.default_xpanel_medium1_photo
                WidgetSize.LARGE -> R.drawable.default_xpanel_large1_photo
            }
        }
        style == XPanelStyle.XPanelStyle2 -> {
            when (size) {
                WidgetSize.SMALL -> R.drawable.default_xpanel_small2_photo
                WidgetSize.MEDIUM -> R.drawable.default_xpanel_medium2_photo
                WidgetSize.LARGE -> R.drawable.default_xpanel_large2_photo
            }
        }
        // This is the last listed style. A new style needs a branch before the else here, in
        // buildResourceUrl, and in the placeholder table of drawPreviewSized.
        style == XPanelStyle.XPanelStyle3 -> {
            when (size) {
                WidgetSize.SMALL -> R.drawable.default_xpanel_small3_photo
                WidgetSize.MEDIUM -> R.drawable.default_xpanel_medium3_photo
                WidgetSize.LARGE -> R.drawable.default_xpanel_large3_photo
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }
}
