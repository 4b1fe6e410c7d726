package app.activity.coroutines

import androidx.lifecycle.Lifecycle

// Pairs the current tab with the latest lifecycle event
public object TabPairFactory {
    /**
     * Used as a combine transform. It only pairs the two values and filters nothing.
     */
    public val FACTORY: suspend (String, Lifecycle.Event) -> Pair<String, Lifecycle.Event> =
        {
                tab, event ->
            Pair(tab, event)
        }
}
