package dto

import widget.enumeration.WidgetSize

/**
 * Anything that knows the size it is shown at, such as a saved widget (MyWidgetDto).
 */
interface SizedWidget {
    val size: WidgetSize
}
