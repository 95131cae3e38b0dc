// Stand-in for Compose UI's PointerInputEventData.
package pointer

/**
 * Every argument is required here, while Compose's PointerInputEventData gives historical,
 * scrollDelta and originalEventPosition default values.
 */
class PointerEventData(
    val id: Long,
    val uptime: Long,
    val positionOnScreen: Long,
    val position: Long,
    val down: Boolean,
    val pressure: Float,
    val type: Int,
    val historical: List<Any>,
    val scrollDelta: Long,
    val originalEventPosition: Long,
)
