package toolbar

/**
 * What the crop screen's action bar asks for; the crop view model passes it on as an event
 * (CropViewModel.CropEvent.ToolbarActionEvent) for the screen to carry out.
 */
enum class CropAction {
    /** Leave without cropping. */
    Cancel,

    /** Turn the image by 90 degrees. */
    Rotate,

    /** Back to the image's starting position in the frame. */
    Reset,

    /** Crop every image and hand the results back. */
    Confirm,
}

/** The name the toolbar coroutine knows the action by. */
typealias DebugDto = CropAction
