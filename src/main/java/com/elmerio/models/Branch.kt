package com.elmerio.models

/** A store branch or a customer's address. */
class Branch
