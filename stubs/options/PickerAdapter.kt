// Stand-in for Media3's PlayerControlView.PlaybackSpeedAdapter (private): its selected index, its control view and its speeds.
package options

import androidx.recyclerview.widget.RecyclerView

abstract class PickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var selectedIndex = 0
    lateinit var sheet: OptionsSheetController
    val items = FloatArray(0)
}
