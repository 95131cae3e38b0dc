// Stand-in for Material3's DrawerValue.
package component

enum class ComponentPhase { Closed }
