// Stand-in for kotlinx.coroutines' CoroutineScope as the drawer's lambda holds it.
package context

class CoroutineContextHolder
