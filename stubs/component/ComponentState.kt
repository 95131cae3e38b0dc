// Stand-in for Material3's DrawerState and its anchored-draggable state's confirmValueChange.
package component

class ComponentState {
    val controller = Controller()

    class Controller {
        fun confirmChange(phase: ComponentPhase): Any = true
    }
}
