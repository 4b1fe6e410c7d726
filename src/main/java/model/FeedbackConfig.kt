package model

/**
 * Options of the feedback screen: [maxPhotos] (-1 hides the photo list, 0 means no limit),
 * [invisibleWhenDisabled] (hide the send button while it cannot send), [showTags] (show the reasons).
 */
class FeedbackConfig {
    var maxPhotos: Int = 4
    var invisibleWhenDisabled: Boolean = false
    var showTags: Boolean = true
}
