// Stand-in for Navigation's NavOptions and its builder's private animation fields, not in this build's Navigation 2.3.
package androidx.navigation

class N_2 {
    var e = -1
    var f = -1
}
