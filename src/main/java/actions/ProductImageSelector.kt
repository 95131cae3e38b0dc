package actions

/** What the product options row does when an image is picked for an option. */
interface ProductImageSelector
