// Stand-in for Media3's VideoFrameReleaseHelper as DisplayHelper.Listener.
package store

import android.view.Display

class DataStoreManager {
    var display: Display? = null

    fun updateDisplay(display: Display?) {
        this.display = display
    }
}
