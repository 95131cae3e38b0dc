// Stand-in for Compose runtime's IdentityArraySet: its values array and size.
package collection

class IdentitySet {
    val values = arrayOfNulls<Any>(0)
    val size = 0
}
