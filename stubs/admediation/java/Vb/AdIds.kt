package Vb

/** Stand-ins for the reward SDK's unit names (see ../README.md). */
class AdUnitId(val value: String)
class AdPath(val value: String)
class AdAppId(val value: String)
