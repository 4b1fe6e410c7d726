package fendedor.ios.widget.topwidgets.ui.activity.crop

/** A crop as the battery editor reads it: the cropped file's path and the picked photo's name. */
interface CropResult {
    interface Success : CropResult {
        val path: String
        val name: String
    }
}
