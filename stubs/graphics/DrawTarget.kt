// Stand-in for Compose UI's graphics Canvas.
package graphics

interface DrawTarget
