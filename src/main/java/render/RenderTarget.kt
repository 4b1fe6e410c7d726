package render

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Where a widget preview is being drawn. Nothing is provided on a device screen; a design-time
 * preview provides [PreviewRenderTarget].
 */
val LocalRenderTarget = staticCompositionLocalOf<Any?> { null }

/** The render target of design-time previews. */
object PreviewRenderTarget
