// Stand-in for Compose animation's AnimatedContentTransitionScopeImpl (its target size map), not in this build.
package sharedelements

class BoundsRegistry(val bounds: Map<Any?, Any?>)
