// Stand-in for AndroidX core's OnApplyWindowInsetsListener.
package insets

import android.view.View

interface InsetsListener {
    fun onApplyInsets(view: View, insets: WindowInsetsData): WindowInsetsData
}
