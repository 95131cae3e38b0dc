// Stand-in for DataStore's State.ReadException (internal).
package k2

class S_2(val b: Throwable) : a0_2()
