// Stand-in for Navigation's NavGraph, not in this build's Navigation 2.3.
package androidx.navigation

class H_2 : F_2()
