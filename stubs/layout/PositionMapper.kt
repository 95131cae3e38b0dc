// Stand-in for Compose UI's PositionCalculator.
package layout

interface PositionMapper {
    fun screenToLocal(position: Long): Long
}
