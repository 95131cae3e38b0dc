// Stand-in for Navigation's NavDestination (its private id, addInDefaultArgs), not in this build's Navigation 2.3.
package androidx.navigation

import android.os.Bundle

open class F_2 {
    var k = 0
    fun d(args: Bundle?) = args
}
