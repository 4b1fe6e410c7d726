package userdata

/** Whether a screen may change the user's data as it opens. */
enum class ModifyMode { DoNotModify, Modify }
