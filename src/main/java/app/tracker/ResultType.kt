package app.tracker

/**
 * The result codes of the tracker server's answers ("code" of the envelope): 0 is success, the
 * others are the reasons an add-friend request is refused.
 */
enum class ResultType(val code: Int) {
    SUCCESS(0),
    INVALID_CODE(1002),
    CANNOT_ADD_SELF(1003),
    FRIEND_ALREADY_ADDED(1005),
    MAX_FRIENDS_REACHED(1006),
    FAILED_INVALID_CODE(1001),
}
