// Stand-in for Play services' app set ID client: an ID kept in the app's preferences, made once, and the client to fall back on.
package appset;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import tasks.TaskResult;

public class AppSetIdClient {
    public final AppSetIdClient fallbackClient;
    private final Context context;

    public AppSetIdClient(Context context, AppSetIdClient fallbackClient) {
        this.context = context;
        this.fallbackClient = fallbackClient;
    }

    /**
     * Creates and stores its own UUID. In the real client, Play services issues the ID and the
     * task completes asynchronously.
     */
    public TaskResult requestInfo() {
        SharedPreferences prefs = context.getSharedPreferences("app_set_id", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        TaskResult task = new TaskResult();
        task.setResult(id);
        return task;
    }
}
