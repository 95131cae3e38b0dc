// Stand-in for Compose's Transition.DeferredAnimation, not in this build.
package motion

class DeferredEntry
