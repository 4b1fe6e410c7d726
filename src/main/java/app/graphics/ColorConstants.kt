package app.graphics

import androidx.compose.ui.graphics.Color

/**
 * The two colours of the map hint sheet (MapLocationDelayScreen): a light sheet with dark text,
 * and a dark button with light text.
 */
object ColorConstants {
    val Light = Color.White
    val Dark = Color.Black
}
