/*
 * Forwards a click on a square image to the adapter's listener with the captured position; both
 * kinds act alike and only check that the argument is a View.
 */
package app.home

import android.view.View

class PhotoIndexClickHandler(
    private val owner: SquareImagesAdapter,
    private val position: Int,
    private val kind: Int,
) : Function1<Any?, Unit> {

    @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as View
                owner.listener?.invoke(position)
            }
            else -> {
                p1 as View
                owner.listener?.invoke(position)
            }
        }
    }
}
