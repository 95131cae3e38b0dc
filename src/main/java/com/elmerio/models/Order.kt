package com.elmerio.models

import java.io.Serializable

/** One of the customer's orders. */
class Order : Serializable
