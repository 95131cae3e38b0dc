/*
 * Makes actions.ButtonStateAction usable under the base package name.
 */
package base

typealias ButtonStateAction = actions.ButtonStateAction
