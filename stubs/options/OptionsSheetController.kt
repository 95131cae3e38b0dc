// Stand-in for Media3's PlayerControlView: its settings window and setPlaybackSpeed (private).
package options

import android.widget.PopupWindow

class OptionsSheetController {
    lateinit var dialog: PopupWindow

    companion object {
        fun select(sheet: OptionsSheetController, speed: Float) {}
    }
}
