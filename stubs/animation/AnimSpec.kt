// Stand-in for Compose animation-core's FiniteAnimationSpec<IntSize>, not in this build.
package animation

class AnimSpec
