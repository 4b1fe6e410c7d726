/*
 * Each invoke hands a fixed qualified name and an enum value array to EnumValueLookup.create and
 * returns the result untyped.
 */
package widget.style

import app.lazylist.EnumValueLookup

/**
 * [DistanceStyle] の識別名と全値を [EnumValueLookup] に渡した結果を返す。
 */
object DistanceStyleLoader : () -> Any {
    override fun invoke(): Any = EnumValueLookup.create(
        "fendedor.ios.widget.topwidgets.data.widget.enumeration.style.DistanceStyle",
        DefaultWidgetStyle.values()
    )
}
