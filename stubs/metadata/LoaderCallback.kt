// Stand-in for the anonymous MetadataRepoLoaderCallback of emoji2's BackgroundDefaultLoader.doLoad.
package metadata

import java.util.concurrent.ThreadPoolExecutor
import loading.LoadCallback

class LoaderCallback(val callback: LoadCallback, val executor: ThreadPoolExecutor)
