/*
 * Holds composable lambdas that are created once in an object, so callers can pass the same
 * instances as content slots instead of creating new lambdas.
 */
package app.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ThemeComposables {

    // Lambda cacheado sin captura
    val headerLambda: @Composable () -> Unit = {
        ThemeHeaderText()
    }

    val deleteIconLambda: @Composable () -> Unit = {
        DeleteIconComposable()
    }

    /**
     * The spacer lambdas take LazyItemScope as their receiver so they fit lazy item content
     * directly.
     */
    val spacerSmallLambda: @Composable LazyItemScope.() -> Unit = {
        ItemSpacerSmall()
    }

    val spacerMediumLambda: @Composable LazyItemScope.() -> Unit = {
        ItemSpacerMedium()
    }

    val spacerLargeLambda: @Composable LazyItemScope.() -> Unit = {
        ItemSpacerLarge()
    }
}
