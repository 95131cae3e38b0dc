// Stand-in for Compose's PointerInteropFilter input filter (its private dispatch state), not in this build.
package dispatch

class ScreenStateFactory {
    var dispatchState = 0
}
