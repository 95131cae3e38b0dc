// Stand-in for Compose's ContentInViewNode.Request, not in this build.
package scroll

class ScrollRequest
