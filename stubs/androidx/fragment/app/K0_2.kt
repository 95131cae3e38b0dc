// Stand-in for Fragment's FragmentTransitionImpl.getBoundsOnScreen (protected).
package androidx.fragment.app

import android.graphics.Rect
import android.view.View

object K0_2 {
    fun j(view: View?, epicenter: Rect) {}
}
