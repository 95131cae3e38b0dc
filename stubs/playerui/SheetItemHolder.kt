// Stand-in for Media3's PlayerControlView.SettingViewHolder (private): its position and control view.
package playerui

import options.OptionsSheetController

class SheetItemHolder {
    var bindingAdapterPosition = -1
    lateinit var controller: OptionsSheetController
}
