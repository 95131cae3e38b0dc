// Stand-in for Compose animation-core's per-dimension FloatSpringSpec Animations (createSpringAnimations).
package motion

import animation.AnimationVector
import animation.FloatSpec

class CurrencyListToken(val dampingRatio: Float, val stiffness: Float, val visibilityThreshold: AnimationVector) : FloatSpec
