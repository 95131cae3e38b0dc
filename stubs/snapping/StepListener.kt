// Stand-in for Compose foundation's snap step callback, (Float) -> Unit.
package snapping

interface StepListener
