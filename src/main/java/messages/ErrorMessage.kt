/*
 * A shorter name for the domain's application error type.
 */
package messages

typealias ErrorMessage = com.elmerio.domain.responseHandler.ApplicationError
