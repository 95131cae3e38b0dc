// Stand-in for kotlinx.coroutines' onStart flow (an action, then the upstream flow), not in this build under this name.
package Gf

class G_2(val a: Any?, val b: Any?)
