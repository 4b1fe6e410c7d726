package tracking

/** A page that names itself for the page-view events it logs. */
interface TrackedPage {
    val pageName: String
}
