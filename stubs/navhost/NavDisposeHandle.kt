// Compose's merged DisposableEffectResult, as the effects.DisposeAction stand-in.
package navhost

typealias NavDisposeHandle = effects.DisposeAction
