// Stand-in for Compose's ComponentCallbacks2 of obtainImageVectorCache, not in this build.
package platform

import android.content.ComponentCallbacks2
import android.content.res.Configuration

class ConfigurationCallbacks : ComponentCallbacks2 {
    override fun onConfigurationChanged(newConfig: Configuration) {}
    override fun onLowMemory() {}
    override fun onTrimMemory(level: Int) {}
}
