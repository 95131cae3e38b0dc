// Stand-in for Compose foundation's RowColumnMeasureHelperResult (internal).
package placement

class PlacedItem
