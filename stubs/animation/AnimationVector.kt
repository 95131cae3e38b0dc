// Stand-in for Compose animation-core's AnimationVector.
package animation

open class AnimationVector
