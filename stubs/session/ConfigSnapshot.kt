// Stand-in for a library's configuration snapshot (unidentified).
package session

class ConfigSnapshot
