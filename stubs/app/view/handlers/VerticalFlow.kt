// Compose's PointerInteropFilter (androidx.compose.ui.input.pointer), whose onTouchEvent gets the motion events
package app.view.handlers

import android.view.MotionEvent

class VerticalFlow {
    var onTouchEvent: (MotionEvent) -> Boolean = { false }
}
