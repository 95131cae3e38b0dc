// Stand-in for Compose's Outline.Generic, not in this build.
package graphics

class GenericOutline(val path: DrawPath)
