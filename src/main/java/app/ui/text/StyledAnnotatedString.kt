package app.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import resources.styledStringResource

/** A string resource as text, keeping the parts it marks bold. */
@Composable
fun styledAnnotatedString(resId: Int): AnnotatedString = styledStringResource(resId)
