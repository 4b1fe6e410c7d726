package theme

import androidx.compose.ui.graphics.Color

/** Fill of the nickname field of the profile sheet. */
val InputBackgroundColor = Color(0xFFF5F8FA)

/** Ring around the chosen avatar of the profile sheet. */
val SelectedBorderColor = Color(0xFF563BEE)

/** Ring around the avatars not chosen. */
val UnselectedBorderColor = Color(0xFFE7EDEF)
