// Stand-in for Compose foundation's LazyLayoutIntervalContent.
package screenstate

class ScreenState
