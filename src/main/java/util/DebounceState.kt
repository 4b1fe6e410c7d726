package util

/** Debounce gate of the retain dialog; the same class as click.DebounceState. */
typealias DebounceState = click.DebounceState
