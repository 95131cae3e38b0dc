// Stand-in for kotlinx.coroutines' onCompletion flow (the upstream flow, then an action), not in this build under this name.
package Gf

class E_2(val a: Any?, val b: Any?)
