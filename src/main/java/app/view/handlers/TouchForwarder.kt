/*
 * Forwards each MotionEvent it gets to the owner's onTouchEvent listener and returns Unit; both
 * kinds take the same path.
 */
package app.view.handlers

import android.view.MotionEvent
import kotlin.jvm.internal.Lambda

class TouchForwarder(val owner: VerticalFlow, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            owner.onTouchEvent.invoke(p1 as MotionEvent)
            Unit
        }
        else -> {
            owner.onTouchEvent.invoke(p1 as MotionEvent)
            Unit
        }
    }
}
