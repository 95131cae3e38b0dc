// Stand-in for an RxJava-style Function over an argument array (unidentified library).
package io.sentry.hints

interface ArgsFunction {
    fun apply(args: Array<Any?>): Any?
}
