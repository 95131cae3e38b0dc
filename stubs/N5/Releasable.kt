// A library's releasable resource (unidentified)
package N5

interface Releasable {
    fun release()
}
