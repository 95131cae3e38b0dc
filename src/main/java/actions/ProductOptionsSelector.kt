package actions

/** What the product options row does when an option is picked. */
interface ProductOptionsSelector
