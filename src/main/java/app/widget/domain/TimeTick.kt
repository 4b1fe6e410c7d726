package app.widget.domain

import java.time.OffsetDateTime

/**
 * Why the widgets are refreshed out of turn. TimeTickDispatcher sends it as the nanoseconds of the
 * time it emits, and WidgetUpdater reads it back with toRefreshType: PIN (a widget was just
 * pinned or bound) refreshes distance widgets if the last update is over a minute old, TICK
 * refreshes them at once. A time from the clock (any other nanoseconds) carries neither.
 */
enum class TimeTick(val nanos: Int) {
    PIN(1),
    TICK(2),
}

/** The refresh reason this time carries in its nanoseconds, or null for an ordinary time. */
fun OffsetDateTime.toRefreshType(): TimeTick? = TimeTick.entries.firstOrNull { it.nanos == nano }
