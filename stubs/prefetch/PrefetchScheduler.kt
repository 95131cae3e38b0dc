// Stand-in for Compose foundation's LazyLayoutPrefetcher: it takes the queued requests when it runs.
package prefetch

import android.view.View

class PrefetchScheduler(val view: View) : Runnable {
    val requests = ArrayList<PrefetchHandle>()
    var scheduled = false

    override fun run() {
        requests.clear()
        scheduled = false
    }
}
