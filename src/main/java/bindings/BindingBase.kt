/*
 * Lets the bindings package name ViewBinding as BindingBase.
 */
package bindings

import androidx.viewbinding.ViewBinding

typealias BindingBase = ViewBinding
