// Stand-in for an unidentified library's scroll info.
package metrics

class ScrollInfo
