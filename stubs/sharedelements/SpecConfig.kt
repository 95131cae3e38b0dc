// Stand-in for Compose animation's SizeTransform (its createAnimationSpec), not in this build.
package sharedelements

class SpecConfig(val factory: (Any?, Any?) -> Any?)
