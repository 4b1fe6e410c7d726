/*
 * Function object whose every invoke passes a fixed qualified name and an enum value array to
 * EnumValueLookup.create.
 */
package widget.style

import app.lazylist.EnumValueLookup

/**
 * [DefaultStyle] の識別名と全値を [EnumValueLookup] に渡した結果を返す。
 */
object DefaultStyleLoader : () -> Any {
    override fun invoke(): Any = EnumValueLookup.create(
        "fendedor.ios.widget.topwidgets.data.widget.enumeration.style.DefaultStyle",
        DefaultWidgetStyle.values()
    )
}
