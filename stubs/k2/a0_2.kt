// Stand-in for DataStore's State (internal sealed class), not in this build.
package k2

abstract class a0_2
