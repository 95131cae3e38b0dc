// Stand-in for Compose's InfiniteTransition.TransitionAnimationState, not in this build.
package motion

class RegisteredEffect
