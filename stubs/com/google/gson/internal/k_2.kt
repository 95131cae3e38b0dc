// Gson's R8-renamed internal interface k; no member of it is called
package com.google.gson.internal

interface k_2
