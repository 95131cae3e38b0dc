// Stand-in for Compose's animation Transition (its internal transitions and animations), not in this build.
package motion

class MotionGroup {
    val children = mutableListOf<MotionGroup>()
    val animations = mutableListOf<AnimationEntry>()
}
