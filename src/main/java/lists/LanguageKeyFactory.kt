package lists

/** Content type of the language list's rows: every row of the list has the same [type]. */
class LanguageKeyFactory<T>(private val items: List<T>, private val type: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = if (index in items.indices) type else null
}
