// Stand-in for Compose animation's AnimatedContent SizeModifier (its sizeTransform state), not in this build.
package sharedelements

import runtime.ValueHolder

class SpecHolder(val specState: ValueHolder)
