package app.widget.domain

import app.clock.ClockSource

/**
 * Carries only a ClockSource and adds no behaviour of its own.
 */
class WidgetRepositoryHolder(
    val repository: ClockSource
)
