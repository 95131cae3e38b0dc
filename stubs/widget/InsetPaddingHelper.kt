// Stand-in for an unidentified AndroidX/Material view that pads itself by the stored insets.
package widget

class InsetPaddingHelper {
    var insetLeft = 0
    var insetTop = 0
    var insetRight = 0

    fun applyInsets() {}
}
