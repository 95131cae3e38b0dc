// Firebase In-App Messaging's model Text
package e8

class TextData(val text: String?, val color: String?)
