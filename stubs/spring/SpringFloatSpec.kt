// Stand-in for Compose animation-core's FloatSpringSpec.
package spring

import animation.FloatSpec

class SpringFloatSpec(val dampingRatio: Float, val stiffness: Float) : FloatSpec
