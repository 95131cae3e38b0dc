/*
 * Wraps toString as a function object over ContainerElement, so it can be passed as a value.
 */
package certificate.asn1

object ToString : Function1<ContainerElement, String> {
    override fun invoke(it: ContainerElement): String {
        return it.toString()
    }
}
