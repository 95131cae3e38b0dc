/*
 * AdapterState in this package names customfields.AdapterState, the same type.
 */
package adapters

typealias AdapterState = customfields.AdapterState
