// Stand-in for Compose's PointerInteropFilter (pointerInteropFilter), not in this build: the touch handler it forwards to.
package app.view.handlers

import android.view.MotionEvent

class VerticalFlow {
    lateinit var onTouchEvent: (MotionEvent) -> Boolean
}
