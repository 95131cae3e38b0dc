/*
 * Picks a time from the validity sequence: index 0 returns the element at position 1, and any
 * other index returns position 0.
 */
package certificate.asn1

import asn1.Asn1Constructed
import asn1.Asn1Time
import asn1.Validity

class TimeFromSequence(
    val validity: Validity,
    val index: Int,
) : Function0<Asn1Time> {
    operator override fun invoke(): Asn1Time {
        return when (index) {
            0 -> (validity.sequence as Asn1Constructed).elements().get(1) as Asn1Time
            else -> (validity.sequence as Asn1Constructed).elements().get(0) as Asn1Time
        }
    }
}
