// Stand-in for Compose's Transition.TransitionAnimationState, not in this build.
package motion

class AnimationEntry
