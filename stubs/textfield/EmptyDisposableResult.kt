// Stand-in for Compose runtime's DisposableEffectResult of an empty onDispose {}.
package textfield

class EmptyDisposableResult
