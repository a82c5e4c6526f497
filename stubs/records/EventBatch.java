// Stand-in for datatransport's client metrics: the app namespace and, per log source, dropped counts by reason.
package records;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class EventBatch {
    public final String appNamespace;
    public final Map<String, Map<Integer, Long>> logSources;

    public EventBatch(String appNamespace, Map<String, Map<Integer, Long>> logSources) {
        this.appNamespace = appNamespace;
        this.logSources = Collections.unmodifiableMap(new LinkedHashMap<>(logSources));
    }
}
