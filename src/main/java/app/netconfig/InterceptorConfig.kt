package app.netconfig

/** Which hosts the Certificate Transparency check covers, and whether a failed check fails the call. */
class InterceptorConfig {
    val allowList = mutableListOf<String>()
    val denyList = mutableListOf<String>()
    var enabled = true
}
