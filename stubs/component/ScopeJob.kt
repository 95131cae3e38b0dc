// Stand-in for Material3 ModalNavigationDrawer's suspend lambda { drawerState.close() }.
package component

class ScopeJob(val state: ComponentState, val continuation: Any?)
