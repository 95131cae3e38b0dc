// Stand-in for an unidentified library's key-change notification (R8-merged; [kind] picks it).
package component

class ScopeListener(val key: ScopeKey, val kind: Int)
