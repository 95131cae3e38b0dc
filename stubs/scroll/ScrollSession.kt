// Stand-in for Compose's gestures ScrollScope, not in this build.
package scroll

class ScrollSession
