// Stand-in for DataStore's State.UnInitialized (internal).
package k2

class c0_2 : a0_2()
