package app.addfriend

import androidx.compose.runtime.compositionLocalOf

/** Composition local whose default value is null. */
val LocalOptionalValue = compositionLocalOf<Any?> { null }
