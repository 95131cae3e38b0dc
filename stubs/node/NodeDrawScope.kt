// Stand-in for Compose's ContentDrawScope, not in this build.
package node

class NodeDrawScope {
    fun drawContent() {}
}
