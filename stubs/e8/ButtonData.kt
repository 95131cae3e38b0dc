// Firebase In-App Messaging's model Action
package e8

class ButtonData(val title: String?, val button: ButtonStyle?)
