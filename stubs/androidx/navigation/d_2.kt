// Stand-in for Navigation's AnimBuilder (enter and exit), not in this build's Navigation 2.3.
package androidx.navigation

class d_2 {
    var a = -1
    var b = -1
}
