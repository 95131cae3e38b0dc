// Stand-in for Compose animation-core's internal Animations (per-dimension float specs).
package animation

interface FloatSpec
