/*
 * Makes actions.ErrorAction reachable under the same name in events.
 */
package events

typealias ErrorAction = actions.ErrorAction
