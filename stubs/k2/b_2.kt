// Stand-in for DataStore's State.Data (internal).
package k2

class b_2(val b: Any?) : a0_2()
