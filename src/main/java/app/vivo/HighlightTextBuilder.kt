/*
 * Turns string resources marked with <b> tags into styled text, stripping the tags and
 * highlighting what they enclosed. findBoldTagRanges gives offsets into the stripped text, and
 * both the Compose builder and the View builder use them.
 */
package app.vivo

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import ui.theme.Blue100

@Composable
@ReadOnlyComposable
fun formatStringWithBold(
    @StringRes resId: Int,
    formatArgs: List<Any> = emptyList(),
    normalStyle: SpanStyle = SpanStyle(fontWeight = FontWeight.Normal),
    boldStyle: SpanStyle = SpanStyle(color = Blue100, fontWeight = FontWeight.Bold)
): AnnotatedString {
    val stringResult = stringResource(
        resId,
        *formatArgs.map {
            // Int arguments are read as string resource ids; a failed lookup or any other type
            // becomes an empty string.
            when (it) {
                is String -> it
                is Int -> runCatching { stringResource(it) }.getOrElse { "" }
                else -> ""
            }
        }.toTypedArray()
    )
    return buildAnnotatedString {
        withStyle(style = normalStyle) {
            append(stringResult.replace("<b>", "").replace("</b>", ""))
        }
        // The bold styles overlay the single normal-styled run, using ranges that already account
        // for the removed tags.
        stringResult.findBoldTagRanges().forEach {
            addStyle(boldStyle, it.first, it.second)
        }
    }
}

fun getBoldSpannedString(resId: Int, context: Context): SpannedString {
    // Formatted even without arguments, like the composable variant
    val stringResult = context.resources.getString(resId, *emptyArray<Any>())
    return SpannedString(
        SpannableStringBuilder().apply {
            val boldTagRanges = stringResult.findBoldTagRanges()
            val boldTagCount = boldTagRanges.size
            val s = stringResult.replace("<b>", "").replace("</b>", "")
            when (boldTagCount) {
                0 -> {
                    append(s)
                }
                in 1..boldTagCount -> {
                    for (i in 1..boldTagCount) {
                        if (i == 1) {
                            append(s, 0, boldTagRanges[0].first)
                        }

                        val colorSpan = ForegroundColorSpan(0xFF563BEE.toInt())
                        val length = length
                        append(s, boldTagRanges[i - 1].first, boldTagRanges[i - 1].second)
                        // The span covers exactly the characters just appended, starting from the
                        // length captured before appending.
                        setSpan(colorSpan, length, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                        if (i == boldTagCount) {
                            append(s, boldTagRanges[i - 1].second, s.length)
                        } else {
                            append(s, boldTagRanges[i - 1].second, boldTagRanges[i].first)
                        }
                    }
                }
            }
        }
    )
}

/**
 * Returns (start, endExclusive) pairs in tag-free text. For "Hi <b>you</b> and <b>me</b>" the
 * first pair is (3, 9-0-3) = (3, 6). The next pair has 7 characters of earlier tags removed,
 * giving (18-7, 23-7-3) = (11, 13). These are "you" and "me" in "Hi you and me".
 */
fun String.findBoldTagRanges(): Array<Pair<Int, Int>> {
    val startTag = "<b>"
    val endTag = "</b>"
    val ranges = mutableListOf<Pair<Int, Int>>()
    var pos = 0
    var minus = 0
    while (pos < length) {
        val start = indexOf(startTag, pos)
        // Scanning stops at the first missing opening or closing tag, so trailing unmatched tags
        // yield no range.
        if (start < 0 || start > length) {
            break
        }
        val end = indexOf(endTag, pos)
        if (end < 0 || end > length) {
            break
        }
        if (start < end) {
            // Offsets in the text with all earlier tags removed
            val removed = (startTag.length + endTag.length) * minus
            ranges.add(Pair(start - removed, end - removed - startTag.length))
        }
        pos = end + endTag.length
        minus++
    }
    return ranges.toTypedArray()
}
