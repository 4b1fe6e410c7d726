package app.text

import androidx.compose.ui.text.font.FontWeight

/** Font weights of the map hint sheet: its title and its button label. */
object FontWeights {
    val Heading = FontWeight.Bold
    val Label = FontWeight.Medium
}
