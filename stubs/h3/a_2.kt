// Stand-in for an unidentified library Parcelable of an int and a string.
package h3

class a_2(val value: Int, val text: String)
