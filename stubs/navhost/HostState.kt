// Stand-in for navigation-compose's ComposeNavigator, not in this build.
package navhost

class HostState
