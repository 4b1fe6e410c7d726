package app.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString

/**
 * The string [id] with the strings [highlights] filled into its placeholders, in order; each
 * filled-in string is drawn in [highlightStyle].
 */
@Composable
fun highlightedStringResource(id: Int, highlights: List<Int>, highlightStyle: SpanStyle): AnnotatedString {
    val resources = LocalContext.current.resources
    val args = highlights.map { resources.getString(it) }
    val text = resources.getString(id, *args.toTypedArray())
    return buildAnnotatedString {
        append(text)
        var from = 0
        args.forEach { arg ->
            val start = text.indexOf(arg, from)
            if (start >= 0) {
                addStyle(highlightStyle, start, start + arg.length)
                from = start + arg.length
            }
        }
    }
}
