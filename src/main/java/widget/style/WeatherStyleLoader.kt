/*
 * Function object that builds the WeatherStyle lookup anew on each call and returns it as Any.
 */
package widget.style

import app.lazylist.EnumValueLookup

/**
 * [WeatherStyle] の識別名と全値を [EnumValueLookup] に渡した結果を返す。
 */
object WeatherStyleLoader : () -> Any {
    override fun invoke(): Any = EnumValueLookup.create(
        "fendedor.ios.widget.topwidgets.data.widget.enumeration.style.WeatherStyle",
        WeatherStyle.values()
    )
}
