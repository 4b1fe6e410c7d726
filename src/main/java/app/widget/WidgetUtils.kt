/*
 * Gathers unrelated static helpers behind a ConfigProvider whose config is an external call
 * converted to Int. Three array helpers return new arrays with one or two slots inserted or
 * removed at an index, leaving the input array as it was. The remaining helpers map style options
 * to names, extract five bits from an int, build an ExtractedText from a TextFieldValue, and run a
 * flow catch handler so that the original error is attached to any new one.
 */
package app.widget

import android.view.inputmethod.ExtractedText

import com.google.android.gms.internal.measurement.zzna

import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.FlowCollector

import provider.ConfigProvider

import widget.style.BasicStyle
import widget.style.CalendarStyle
import widget.style.ClockStyle
import widget.style.DefaultWidgetStyle
import widget.style.StyleOption
import widget.style.WeatherStyle
import widget.style.XPanelStyle

class WidgetUtils : ConfigProvider {

    override fun config(): Any {
        return zzna.zzg().toInt()
    }

    companion object {
        /**
         * Requires 0 <= key <= parent.size. For example, [a, b, c] with key 1 becomes [a, x, y, b,
         * c], since everything from key onward moves two places right.
         */
        fun insertPair(parent: Array<Any?>, key: Int, newKey1: Any?, newKey2: Any?): Array<Any?> {
            // Resize parent, copy keys before key and after key
            val newParent = arrayOfNulls<Any?>(parent.size +2)
            System.arraycopy(parent, 0, newParent, 0, key)
            System.arraycopy(parent, key, newParent, key + 2, parent.size - key)

            // Insert new nodes on supplied key in parent
            newParent[key] = newKey1
            newParent[key+1] = newKey2

            return newParent
        }
        suspend fun FlowCollector<*>.invokeCatchHandler(
            handler: suspend (FlowCollector<*>, Throwable?) -> Unit,
            ex: Throwable?
        ) {
            try {
                handler(this, ex)
            } catch (e: Throwable) {
                // When the handler throws a different exception, the original one is added to it
                // as suppressed. When the handler rethrows the same instance, or ex is null, the
                // exception is rethrown unchanged.
                if (ex != null && ex !== e) {
                    e.addSuppressed(ex)
                }
                throw e
            }
        }
        /**
         * Requires key + 2 <= parent.size. For example, [a, b, c, d] with key 1 gives [a, d].
         */
        fun removePairAt(key: Int, parent: Array<Any?>): Array<Any?> {
            // Resize parent, copy all separated nodes before keys
            val newParent = arrayOfNulls<Any?>(parent.size - 2)
            System.arraycopy(parent, 0, newParent, 0, key)

            // Copy all separated nodes after keys
            System.arraycopy(parent, key + 2, newParent, key, parent.size - key - 2)

            return newParent
        }
        /**
         * Requires key < parent.size. For example, [a, b, c] with key 0 gives [b, c].
         */
        fun removeAt(key: Int, parent: Array<Any?>): Array<Any?> {
            // Resize parent, copy all separated nodes before key
            val newParent = arrayOfNulls<Any?>(parent.size - 1)
            System.arraycopy(parent, 0, newParent, 0, key)

            // Copy all separated nodes after key
            System.arraycopy(parent, key + 1, newParent, key, parent.size - key - 1)

            return newParent
        }
        /**
         * Any option not listed throws NoWhenBranchMatchedException. BasicStyle.DEFAULT and
         * DefaultWidgetStyle.DEFAULT both map to the same name.
         */
        fun styleName(f: StyleOption): String {
            return when (f) {
                //Calendar
                CalendarStyle.CalendarStyle1 -> "calendar1"
                CalendarStyle.CalendarStyle2 -> "calendar2"
                CalendarStyle.CalendarStyle3 -> "calendar3"
                CalendarStyle.CalendarStyle4 -> "calendar4"
                // Clock
                ClockStyle.Simple1 -> "analogclock1"
                ClockStyle.Simple2 -> "analogclock2"
                ClockStyle.Simple3 -> "analogclock3"
                // The Realism styles continue the analogclock numbering from 4 to 6, after the
                // three Simple styles.
                ClockStyle.Realism1 -> "analogclock4"
                ClockStyle.Realism2 -> "analogclock5"
                ClockStyle.Realism3 -> "analogclock6"
                ClockStyle.Text1 -> "digitalclock1"
                ClockStyle.Text2 -> "digitalclock2"
                ClockStyle.Text3 -> "digitalclock3"
                // Basic
                BasicStyle.DEFAULT -> "default"
                // XPanel
                XPanelStyle.XPanelStyle1 -> "xpanel1"
                XPanelStyle.XPanelStyle2 -> "xpanel2"
                XPanelStyle.XPanelStyle3 -> "xpanel3"
                DefaultWidgetStyle.DEFAULT -> "default"
                // Weather
                WeatherStyle.Weather1 -> "weather1"
                WeatherStyle.Weather2 -> "weather2"
                WeatherStyle.Weather3 -> "weather3"
                else -> throw NoWhenBranchMatchedException()
            }
        }
        /**
         * Shifts right by offset and keeps the low five bits, which gives 0 to 31. For example,
         * 108 (0b1101100) with offset 2 gives 0b11011, which is 27. As with any Int shift, only
         * the low five bits of offset are used.
         */
        fun extractBits(value: Int, offset: Int): Int {
            return value shr offset and 0x1F
        }
        /**
         * Reports the whole text, starting at offset 0. In Android's ExtractedText, a
         * partialStartOffset of -1 means that the full text is supplied and that partialEndOffset
         * is to be ignored.
         */
        fun TextFieldValue.toExtractedText(): ExtractedText {

            return ExtractedText().apply {
                text = this@toExtractedText.text
                startOffset = 0
                partialEndOffset = this@toExtractedText.text.length
                partialStartOffset = -1
                selectionStart = selection.start
                selectionEnd = selection.end
                // The single-line flag is set only when the text has no newline, so empty text
                // also counts as single-line.
                flags = if (!this@toExtractedText.text.contains('\n')) {
                    ExtractedText.FLAG_SINGLE_LINE
                } else {
                    0
                }
            }
        }
        /**
         * Returns value + 1 when value is 0 to 5, so 3 gives 4. Any other value, negatives
         * included, falls back to 1.
         */
        fun findOneBasedIndex(value: Int): Int {
            // One-based values whose zero-based position is matched against value
            val indices = intArrayOf(1, 2, 3, 4, 5, 6)
            for (i in 0..5) {
                val index = indices[i]
                if (index - 1 == value) {
                    return index
                }
            }
            return 1
        }
    }

}
