// Stand-in for Compose's empty onDispose {} result (DisposableEffectResult), not in this build.
package navhost

class EmptyDisposeHandle
