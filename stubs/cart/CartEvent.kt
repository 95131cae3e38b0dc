// Stand-in for the outer object of an RxJava-style array function (unidentified library).
package cart

class CartEvent(val handler: Any?)
