// Stand-in for kotlinx.coroutines' Incomplete (internal).
package coroutines

interface IncompleteState
