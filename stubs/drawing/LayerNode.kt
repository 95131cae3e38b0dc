// Stand-in for Compose UI's BlockGraphicsLayerModifier, not in this build.
package drawing

class LayerNode(val layerBlock: Any?)
