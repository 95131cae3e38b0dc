// Stand-in for an unidentified library's image holder.
package geometry

class BitmapHolder
