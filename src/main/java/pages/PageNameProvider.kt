package pages

/** A page that names itself for the events it logs. */
interface PageNameProvider {
    val pageName: String
}
