package app.widget2

import androidx.compose.runtime.RecomposeScope

/**
 * What AnimatedSnackbarHost keeps between compositions: the data shown now, the items still on
 * screen (the new one fading in, the old ones fading out) and the scope to recompose once a
 * fade-out has finished.
 */
class SnackbarHolder<T> {
    var current: Any? = Any()
    var items = mutableListOf<FadeInFadeOutAnimationItem<T>>()
    var scope: RecomposeScope? = null
}
