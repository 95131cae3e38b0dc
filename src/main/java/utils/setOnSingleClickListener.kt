package utils

import android.os.SystemClock
import android.view.View

/** Clicks within 600 ms of the last one handled are ignored. */
fun View.setOnSingleClickListener(onClick: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= 600) {
            last = now
            onClick(it)
        }
    }
}
