package handler

/** The handler the control-center service registers in AppGlobals while it runs. */
object ServiceHandler
