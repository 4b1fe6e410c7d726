package app.addfriend

/**
 * What the debug menu hands an editor screen to show it in a given state (one class a widget
 * kind: DistanceDebugDto, ClockDebugDto, ...).
 */
interface DebugDto
