// Stand-in for Compose UI's SimpleGraphicsLayerModifier (its layer block is private), not in this build.
package drawing

class GraphicsLayerNode(val layerBlock: Any?)
