package database

import java.time.OffsetDateTime

/** A row of the widget database that carries its creation and last update time. */
interface IterableElement {
    var createTime: OffsetDateTime?
    var updateTime: OffsetDateTime?
}
