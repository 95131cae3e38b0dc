// Stand-in for Compose UI's PointerInputChange.
package pointer

/**
 * Unlike Compose's PointerInputChange, this stub keeps no consumed flag and has no consume(), so
 * nothing can mark a change as consumed.
 */
class PointerChange(
    val id: Long,
    val uptime: Long,
    val position: Long,
    val down: Boolean,
    val pressure: Float,
    val previousUptime: Long,
    val previousPosition: Long,
    val previousDown: Boolean,
    val type: Int,
    val historical: List<Any>,
    val scrollDelta: Long,
    val originalEventPosition: Long,
)
