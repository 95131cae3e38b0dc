// Stand-in for an unidentified Compose internal scroll info that a setter hands on.
package scroll

class ScrollInfo
