// Firebase In-App Messaging's model Button
package e8

class ButtonStyle(val text: TextData, val color: String?)
