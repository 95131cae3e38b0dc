// Stand-in for Navigation's PopUpToBuilder (inclusive and saveState), not in this build's Navigation 2.3.
package androidx.navigation

class b0_2 {
    var a = false
    var b = false
}
