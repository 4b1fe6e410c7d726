package preview

/** What asked for a preview load: the editor's start or the user's retry. */
enum class PreviewSource { MAIN, RETRY }
