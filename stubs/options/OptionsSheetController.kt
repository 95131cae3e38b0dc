// Stand-in for Media3's PlayerControlView: its player, settings window and adapters, setPlaybackSpeed and onFullscreenButtonClicked (private).
package options

import android.content.res.Resources
import android.view.View
import android.widget.PopupWindow
import playerui.SheetOwner

class OptionsSheetController {
    lateinit var settingsWindow: PopupWindow
    var player: Any? = null
    lateinit var resources: Resources
    lateinit var settingsAdapter: SettingsAdapter
    lateinit var anchorView: View
    lateinit var speedSettings: PickerAdapter
    lateinit var trackSettings: SheetOwner

    fun displaySettings(adapter: Any, anchor: View) {}

    class SettingsAdapter {
        val subTexts = arrayOf("", "")
    }

    /**
     * Both do nothing here; Media3's set the player's speed and toggle fullscreen.
     */
    companion object {
        fun select(sheet: OptionsSheetController, speed: Float) {}

        fun handleClick(sheet: OptionsSheetController) {}
    }
}
