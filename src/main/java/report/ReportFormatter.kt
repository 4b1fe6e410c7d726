package report

import config.WidgetConfig
import widget.enumeration.WidgetSize
import widget.style.StyleOption

/**
 * The key of a preview report: source, size and style, joined by "_".
 */
object ReportFormatter {
    fun format(source: String, config: WidgetConfig?, style: StyleOption): String =
        listOfNotNull(source, config?.name?.lowercase(), style.label().lowercase()).joinToString("_")

    fun format(source: String, size: WidgetSize, style: StyleOption): String =
        listOf(source, size.name.lowercase(), style.label().lowercase()).joinToString("_")
}
