// Stand-in for Compose foundation's RowColumnMeasurementHelper (internal): placeHelper.
package placement

import layoutscope.PlacementScope

class ItemPlacer {
    fun place(scope: PlacementScope, item: PlacedItem, crossAxisPosition: Int, layoutDirection: Int) {}
}
