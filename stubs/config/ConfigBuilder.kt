// Stand-in for Glide's GlideExperiments.Builder.
package config

class ConfigBuilder {
    val values = HashMap<Any, Any>()
}
