// Stand-in for DataStore's State.Final (internal).
package k2

class O_2 : a0_2()
