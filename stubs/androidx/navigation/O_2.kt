// Stand-in for Navigation's NavOptionsBuilder (its private NavOptions builder and pop-up fields), not in this build's Navigation 2.3.
package androidx.navigation

class O_2 {
    val a = N_2()
    var d = -1
    var f = false
    var g = false
}
