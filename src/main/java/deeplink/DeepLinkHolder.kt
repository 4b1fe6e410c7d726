package deeplink

/** The key of an item that a deep link asked to open, until a screen takes it. */
object DeepLinkHolder {
    @JvmStatic
    var pendingKey: String? = null
}
