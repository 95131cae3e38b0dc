// Stand-in for Fragment's FragmentTransitionImpl.getBoundsOnScreen (protected), R8 name.
package androidx.fragment.app

import android.graphics.Rect
import android.view.View

object K0_2 {
    fun j(view: View?, epicenter: Rect) {}
}
