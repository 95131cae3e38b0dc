// Gson's internal interface k; no member of it is called
package com.google.gson.internal

interface k_2
