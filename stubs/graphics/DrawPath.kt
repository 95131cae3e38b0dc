// Stand-in for Compose's graphics Path, not in this build.
package graphics

class DrawPath
