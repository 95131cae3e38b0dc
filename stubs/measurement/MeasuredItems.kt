// Stand-in for Compose foundation's FlowLayout measure result (internal): its lines.
package measurement

class MeasuredItems(val items: Any?)
