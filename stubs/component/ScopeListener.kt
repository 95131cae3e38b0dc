// Stand-in for an unidentified library's key-change notification ([kind] picks it).
package component

class ScopeListener(val key: ScopeKey, val kind: Int)
