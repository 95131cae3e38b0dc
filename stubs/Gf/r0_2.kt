// Stand-in for the kotlinx.coroutines flow type of Paging's cached downstream flow.
package Gf

class r0_2
