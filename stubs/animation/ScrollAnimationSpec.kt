// Stand-in for Compose foundation's default scroll AnimationSpec<Float>.
package animation

class ScrollAnimationSpec : AnimationSpec
