// Stand-in for an unidentified library's listener dispatch over its targets.
package utils

object FlowUtils {
    fun dispatch(targets: Any?, listener: Any?) {}
}
