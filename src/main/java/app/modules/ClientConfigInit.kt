package app.modules

import app.netconfig.InterceptorConfig

/** The app's Certificate Transparency settings: the library's defaults, every host checked. */
object ClientConfigInit {
    operator fun invoke(config: InterceptorConfig) = Unit
}
