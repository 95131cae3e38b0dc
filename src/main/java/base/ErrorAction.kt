/*
 * Makes actions.ErrorAction usable under the base package name.
 */
package base

typealias ErrorAction = actions.ErrorAction
