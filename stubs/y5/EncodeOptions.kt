// Glide's Options
package y5

class EncodeOptions
