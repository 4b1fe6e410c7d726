/*
 * Parses a stored size name into WidgetSize; null or unmatched names fall back to SMALL.
 */
package app.theme.data

import widget.enumeration.WidgetSize

object StyleParser {
    fun parseStyle(styleRaw: String?): WidgetSize {
      return runCatching {
          WidgetSize.valueOf(styleRaw!!)
      }.getOrNull() ?: WidgetSize.SMALL

    }

}
