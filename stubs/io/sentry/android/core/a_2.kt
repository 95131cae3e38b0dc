// Sentry Android core's Runnable a (the wrapper TaskRunnable kind 3 hands to its executor)
package io.sentry.android.core

class a_2(val owner: Any, val kind: Int) : Runnable {
    override fun run() {}
}
