// Stand-in for AspectJ's org.aspectj.runtime.reflect.StringMaker (package-private).
package format

class StringMaker {
    companion object {
        val shortStyle = StringMaker()
    }
}
