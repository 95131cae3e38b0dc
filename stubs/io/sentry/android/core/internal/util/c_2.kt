// Stand-in for Sentry Android's FirstDrawDoneListener.
package io.sentry.android.core.internal.util

import android.view.View
import android.view.ViewTreeObserver
import sentrysupport.DrawCallback

/**
 * Does nothing here; Sentry's listener reports the first draw.
 */
class c_2(val view: View, val callback: DrawCallback?) : ViewTreeObserver.OnDrawListener {
    override fun onDraw() {}
}
