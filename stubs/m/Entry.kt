// A library's entry passed to its callbacks (unidentified)
package m

class Entry
