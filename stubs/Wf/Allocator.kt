// A library's buffer allocator (unidentified)
package Wf

class Allocator
