// Stand-in for Compose's graphics Brush, not in this build.
package graphics

class PaintBrush
