/*
 * Holds a ClockSource as a public property named repository.
 */
package app.widget.domain

import clock.ClockSource

class WidgetRepositoryHolder(
    val repository: ClockSource
)
