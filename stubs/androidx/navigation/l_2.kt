// Stand-in for Navigation's NavBackStackEntry (destination, arguments), not in this build's Navigation 2.3.
package androidx.navigation

import android.os.Bundle

class l_2(val e: F_2?) {
    fun a(): Bundle? = null
}
