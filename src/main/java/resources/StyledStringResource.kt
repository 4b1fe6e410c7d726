/*
 * The resource is read with getText so its markup spans survive; its characters are copied into an
 * AnnotatedString, and the spans are mapped onto the same offsets.
 */
package resources

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString

/**
 * A string resource as styled text: [style] covers the whole text and [highlightStyle] the parts the
 * resource marks bold (<b>…</b>).
 */
@Composable
fun styledStringResource(
    id: Int,
    style: SpanStyle? = null,
    highlightStyle: SpanStyle? = null
): AnnotatedString {
    val text = LocalContext.current.resources.getText(id)
    return buildAnnotatedString {
        append(text.toString())
        // Offsets line up because the appended text is the resource's own characters, unchanged.
        if (style != null) addStyle(style, 0, text.length)
        if (highlightStyle != null && text is Spanned) {
            for (span in text.getSpans(0, text.length, StyleSpan::class.java)) {
                // This is a bitwise test, so a bold-italic span (style 3) also gets the highlight,
                // while an italic-only span (style 2) does not.
                if (span.style and Typeface.BOLD != 0) {
                    addStyle(highlightStyle, text.getSpanStart(span), text.getSpanEnd(span))
                }
            }
        }
    }
}
