/*
 * Closed set of UI states, each carrying an enabled flag; only Shown also carries an optional
 * launch source.
 */
package app.eventbus

import ad.full.LaunchSource

sealed class UiState(val enabled: Boolean) {
    class Hidden(enabled: Boolean) : UiState(enabled)

    class Shown(enabled: Boolean, val payload: LaunchSource?) : UiState(enabled)

    class Dismissed(enabled: Boolean) : UiState(enabled)

    class Pending(enabled: Boolean) : UiState(enabled)

    class Failed(enabled: Boolean) : UiState(enabled)
}
