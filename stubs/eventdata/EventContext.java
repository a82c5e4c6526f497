// Stand-in for datatransport's client-metrics builder: collects the app namespace and the dropped counts per log source.
package eventdata;

import java.util.LinkedHashMap;
import java.util.Map;

import records.EventBatch;

public final class EventContext {
    private String appNamespace = "";
    private final Map<String, Map<Integer, Long>> logSources = new LinkedHashMap<>();

    public EventContext setAppNamespace(String appNamespace) {
        this.appNamespace = appNamespace;
        return this;
    }

    public EventContext addLogSource(String logSource, Map<Integer, Long> droppedByReason) {
        logSources.put(logSource, droppedByReason);
        return this;
    }

    public EventBatch build() {
        return new EventBatch(appNamespace, logSources);
    }
}
