// Stand-in for Compose UI's Placeable.PlacementScope.
package layoutscope

class PlacementScope
