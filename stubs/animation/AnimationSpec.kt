// Stand-in for Compose animation-core's AnimationSpec<Float>.
package animation

interface AnimationSpec
