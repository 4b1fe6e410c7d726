/*
 * Function object that builds a fresh EnumValueLookup result on each call and returns it as Any.
 */
package widget.style

import app.lazylist.EnumValueLookup

/**
 * [ClockStyle] の識別名と全値を [EnumValueLookup] に渡した結果を返す。
 */
object ClockStyleLoader : () -> Any {
    override fun invoke(): Any = EnumValueLookup.create(
        "fendedor.ios.widget.topwidgets.data.widget.enumeration.style.ClockStyle",
        ClockStyle.values()
    )
}
