// Firebase In-App Messaging's MessagesProto.Action
package Q7

class BaseModel(val title: String?)
