// Stand-in for Compose's foundation WindowInsetsHolder (its private accessor count and insets listener), not in this build.
package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

class InsetsHolder {
    var accessCount = 0
    val insetsListener = Listener()

    class Listener : WindowInsetsAnimationCompat.Callback(0), OnApplyWindowInsetsListener, View.OnAttachStateChangeListener {
        override fun onProgress(insets: WindowInsetsCompat, running: MutableList<WindowInsetsAnimationCompat>) = insets
        override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat) = insets
        override fun onViewAttachedToWindow(view: View) {}
        override fun onViewDetachedFromWindow(view: View) {}
    }
}
