// Stand-in for Compose's merged DisposableEffectResult (the onDispose bodies), not in this build.
package effects

class DisposeAction(val kind: Int, val target: Any?, val item: Any?)
