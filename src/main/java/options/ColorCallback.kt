package options

/** What the product options row does when a colour is picked for an option. */
interface ColorCallback
