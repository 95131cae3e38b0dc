/*
 * Reads a value from the element's container when invoked, by type: 0 gives element 1's boolean,
 * or false; 1 gives element 0's OID; any other type gives the element after index.
 */
package certificate.asn1

import asn1.Asn1Boolean
import asn1.Asn1ObjectIdentifier

class ElementLambda(
    val element: ContainerElement,
    val type: Int,
) : Function0<Any> {
    operator override fun invoke(): Any {
        return when (type) {
            0 -> (element.container.elements().get(1) as? Asn1Boolean)?.value ?: false
            1 -> (element.container.elements().get(0) as Asn1ObjectIdentifier).oid
            else -> element.container.elements().get(element.index + 1)
        }
    }
}
