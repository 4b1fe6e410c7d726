/*
 * Zero-argument function object that calls EnumValueLookup.create again on every invoke and
 * returns the result untyped.
 */
package widget.style

import app.lazylist.EnumValueLookup

/**
 * [CalendarStyle] の識別名と全値を [EnumValueLookup] に渡した結果を返す。
 */
object CalendarStyleLoader : () -> Any {
    override fun invoke(): Any = EnumValueLookup.create(
        "fendedor.ios.widget.topwidgets.data.widget.enumeration.style.CalendarStyle",
        CalendarStyle.values()
    )
}
