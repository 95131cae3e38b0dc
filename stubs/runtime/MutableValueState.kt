// Stand-in for Compose's runtime MutableState, not in this build.
package runtime

class MutableValueState<T>(var value: T)
