// Stand-in for Compose UI's MeasureScope (its layout direction).
package layoutscope

class MeasureScope(val layoutDirection: Int)
