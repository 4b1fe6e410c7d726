package Oa

/** Stand-in for the reward SDK's placement key (see ../README.md). */
class AdPosition(val value: String)
