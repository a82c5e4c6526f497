// Stand-in for AndroidX's SimpleArrayMap: a plain hash map.
package container;

import java.util.HashMap;

public final class SimpleMap extends HashMap<Object, Object> {
}
