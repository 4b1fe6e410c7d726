/*
 * Holds a text string with its spans, typographic values and padding as an immutable value type,
 * and compares and hashes it by every field.
 */
package app.ui.text

import i0.D0_2
import i0.E0_2
import i0.U_2

class TextStyle2(
    val text: String,
    val spans: List<Span>,
    val maxLines: Int,
    val fontWeight: U_2?,
    val fontSize: Float,
    val fontFamily: U_2?,
    val lineHeight: Float,
    val letterSpacing: Float,
    val textAlign: Int,
    val textDirection: Int,
    val baselineShift: Float,
    val textIndent: Float,
    val paddingTop: Float,
    val paddingBottom: Float,
) : TextStyleBase() {
    /**
     * Two styles are equal only if they have the same class and every field matches. textAlign and
     * textDirection are compared through D0_2.a and E0_2.a rather than ==. A field added to the
     * class must be added both here and in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TextStyle2

        if (text != other.text) return false
        if (fontWeight != other.fontWeight) return false
        if (fontSize != other.fontSize) return false
        if (fontFamily != other.fontFamily) return false
        if (lineHeight != other.lineHeight) return false
        if (letterSpacing != other.letterSpacing) return false
        if (!D0_2.a(textAlign, other.textAlign)) return false
        if (!E0_2.a(textDirection, other.textDirection)) return false
        if (baselineShift != other.baselineShift) return false
        if (textIndent != other.textIndent) return false
        if (paddingTop != other.paddingTop) return false
        if (paddingBottom != other.paddingBottom) return false
        if (maxLines != other.maxLines) return false
        if (spans != other.spans) return false

        return true
    }

    /**
     * Folds in each field by multiplying the running value by 31 and adding that field's hash,
     * with null fonts counting as 0. maxLines goes in last, so two otherwise equal styles with
     * maxLines 3 and 4 get hashes that differ by exactly 1.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + spans.hashCode()
        result = 31 * result + (fontWeight?.hashCode() ?: 0)
        result = 31 * result +  fontSize.hashCode()
        result = 31 * result + (fontFamily?.hashCode() ?: 0)
        result = 31 * result + lineHeight.hashCode()
        result = 31 * result + letterSpacing.hashCode()
        result = 31 * result + textAlign
        result = 31 * result + textDirection
        result = 31 * result + baselineShift.hashCode()
        result = 31 * result + textIndent.hashCode()
        result = 31 * result + paddingTop.hashCode()
        result = 31 * result + paddingBottom.hashCode()
        result = 31 * result + maxLines
        return result
    }
}
