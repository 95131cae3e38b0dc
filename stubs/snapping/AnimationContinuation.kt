// Stand-in for the Continuation of Compose foundation's suspending snap animation.
package snapping

interface AnimationContinuation
