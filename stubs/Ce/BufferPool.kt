// A library's buffer pool (unidentified)
package Ce

import Wf.Allocator

class BufferPool(val size: Int, val allocator: Allocator)
