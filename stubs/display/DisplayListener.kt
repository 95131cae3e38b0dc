// Stand-in for Media3's VideoFrameReleaseHelper.DisplayHelper (private): register.
package display

import store.DataStoreManager

interface DisplayListener {
    fun onDisplay(manager: DataStoreManager)
}
