// Stand-in for an unidentified library's effect key.
package component

class ScopeKey
