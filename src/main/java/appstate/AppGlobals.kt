package appstate

/** App-wide references that services register. */
object AppGlobals {
    @JvmStatic
    var serviceHandler: Any? = null
}
