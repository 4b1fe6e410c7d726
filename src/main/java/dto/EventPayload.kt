package dto

/** Marker of the data a widget carries in its extra data or theme config (the stored JSON payloads). */
interface EventPayload
