// A library's static value read at class start (unidentified)
package Vd

object Constants {
    val value = 0
}
