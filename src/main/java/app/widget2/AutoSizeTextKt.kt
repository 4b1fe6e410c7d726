/*
 * Shrinks text until it fits by laying out a Material Text again at smaller font sizes, and keeps
 * it hidden until a size is settled. Two remembered states drive the loop: fontSize starts at the
 * range's max value, and readyToDraw starts false. Each onTextLayout call either lowers fontSize
 * by one step or marks the text ready. Lowering the size recomposes the Text and lays it out
 * again. Once the text is ready, drawWithContent lets it paint.
 */
package app.widget2

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
fun AutoSizeText(
    text: String,
    fontSizeRange: FontSizeRange,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = 1,
    style: TextStyle = LocalTextStyle.current
) {
    val fontSize = remember { mutableStateOf(fontSizeRange.max.value) }
    val readyToDraw = remember { mutableStateOf(false) }

    Text(
        text = text,
        modifier = modifier.drawWithContent {
            // Skipping drawContent keeps the oversized in-between layouts invisible, while
            // measuring and layout still run normally.
            if (readyToDraw.value) {drawContent() }
        },
        color = color,
        fontSize = fontSize.value.sp,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = { result ->
            if (result.hasVisualOverflow && !readyToDraw.value) {
                val currentSize = fontSize.value
                val nextSize = currentSize - fontSizeRange.step.value
                // Example: with max 20, step 2 and min 12, the size goes 20, 18, 16, 14. The next
                // value, 12, is clamped to the minimum and marked ready without checking whether
                // it still overflows.
                if (nextSize <= fontSizeRange.min.value) {
                    // 确保不小于最小值
                    fontSize.value = fontSizeRange.min.value
                    readyToDraw.value = true
                } else {
                    fontSize.value = nextSize
                }
            } else {
                // This branch covers text that fits and text that is already settled. Once
                // readyToDraw is true, later overflowing layouts no longer shrink the text.
                readyToDraw.value = true
            }
        },
        style = style
    )
}
