package app.permission

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import android.content.Context
import language.AppLanguage
import locale.LocaleResolver
import resources.styledStringResource
import ui.theme.ColorPalette

/*
 * Helpers PermissionContent (PermissionScreen.kt) uses: its scroll state, the colours of the title
 * highlight, subtitle and settings tip, and its string-resource readers.
 */

@Composable
internal fun rememberContentScrollState(): ScrollState = rememberScrollState()

internal fun Modifier.contentScroll(state: ScrollState): Modifier = verticalScroll(state)

internal val HighlightColor: Color get() = ColorPalette.accent

internal val SubtitleColor: Color get() = ColorPalette.onSurface

internal val TipBackgroundColor: Color get() = ColorPalette.onBackground

internal fun getAppLanguage(context: Context): AppLanguage = LocaleResolver.currentLanguage(context)

/** A string argument given as a resource id. */
internal class ResourceArg(val id: Int)

internal fun resourceArg(id: Int) = ResourceArg(id)

/** [styledStringResource], with any [ResourceArg] arguments filled into the string's placeholders. */
@Composable
internal fun annotatedStringResource(
    id: Int,
    vararg args: ResourceArg,
    style: SpanStyle? = null,
    highlightStyle: SpanStyle? = null
): AnnotatedString {
    if (args.isEmpty()) return styledStringResource(id, style, highlightStyle)
    val resources = LocalContext.current.resources
    val text = resources.getString(id, *args.map { resources.getString(it.id) }.toTypedArray())
    return AnnotatedString(text, if (style != null) listOf(AnnotatedString.Range(style, 0, text.length)) else emptyList())
}
