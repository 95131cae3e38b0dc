// Stand-in for Media3's Player: isCommandAvailable.
package playerbase

interface CapabilityChecker {
    fun hasCapability(command: Int): Boolean
}
