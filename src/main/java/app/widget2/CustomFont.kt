package app.widget2

import android.graphics.Typeface

/**
 * 将字体、字号和文字颜色组合在一起.
 *
 */
data class CustomFont(
    val font: Typeface,
    val fontSize: Float,
    val textColor: Int,
)
