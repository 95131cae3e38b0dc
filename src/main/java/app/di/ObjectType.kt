package app.di

/**
 * Subclasses s8.a_2 with the type argument fixed to Any. It holds no state.
 */
class ObjectType  : s8.a_2<Any>()
