package app.di

import java.util.ArrayList

/**
 * Subclasses s8.a_2 with the type argument fixed to ArrayList<Any>. It holds no state.
 */
class ObjectListType: s8.a_2<ArrayList<Any>>()
