// Stand-in for Media3's PlayerControlView.AudioTrackSelectionAdapter and TextTrackSelectionAdapter (private): their control view.
package playerui

import options.OptionsSheetController

class SheetOwner {
    lateinit var controller: OptionsSheetController
}
