/*
 * Gathers the parts of an OfflineSignalComponent in untyped public fields and creates the
 * component in build(), which casts each field to the type the component expects. Fields must
 * therefore hold those types before build() is called, or the casts fail. A static helper writes
 * the newest successful request time into the offline signal statistics table.
 */
package app.util;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.bq0;
import com.google.android.gms.internal.ads.bx;
import com.google.android.gms.internal.ads.RequiredFields;
import com.google.android.gms.internal.ads.i9;
import com.google.android.gms.internal.ads.jf;
import com.google.android.gms.internal.ads.kl;
import com.google.android.gms.internal.ads.kz;
import com.google.android.gms.internal.ads.lp0;
import com.google.android.gms.internal.ads.o50;
import com.google.android.gms.internal.ads.o70;
import com.google.android.gms.internal.ads.ut0;
import com.google.android.gms.internal.ads.ComponentBuilder;
import com.google.android.gms.internal.ads.OfflineSignalComponent;
import com.google.android.gms.internal.ads.y10;
import com.google.android.gms.internal.ads.OfflineSignalRecord;

import java.util.ArrayList;
import java.util.HashMap;

public final class OfflineSignalBuilder implements ComponentBuilder {
    public Object pending;
    public Object cache;
    public Object secondaryConfig;
    public Object primaryConfig;
    public Object bridge;
    public Object webView;
    public Object token;

    public OfflineSignalBuilder() {
    }

    /**
     * Starts with an empty list, an empty map and an empty token alongside the given bridge,
     * WebView and configs.
     */
    public OfflineSignalBuilder(jf bridge, WebView webView, String primaryConfig, ut0 secondaryConfig) {
        this.pending = new ArrayList();
        this.cache = new HashMap();
        this.bridge = bridge;
        this.webView = webView;
        this.secondaryConfig = secondaryConfig;
        this.primaryConfig = primaryConfig;
        this.token = "";
    }


    /**
     * Only kind 4 creates the two SimpleArrayMaps. Any other kind returns with every field null.
     */
    public OfflineSignalBuilder(int kind) {
        if (kind != 4) {
            return;
        }
        this.primaryConfig = new androidx.collection.SimpleArrayMap();
        this.secondaryConfig = new androidx.collection.SimpleArrayMap();
    }

    public final OfflineSignalComponent build() {
        // RequiredFields.check runs on these four fields only. bridge, webView and pending go to
        // OfflineSignalComponent without it.
        RequiredFields.check((o50) this.cache, o50.class);
        RequiredFields.check((y10) this.token, y10.class);
        RequiredFields.check((o70) this.primaryConfig, o70.class);
        RequiredFields.check((kz) this.secondaryConfig, kz.class);
        // The Component, kl and i9 values are created new on each call, so repeated builds do not
        // share them.
        return new OfflineSignalComponent((bx) this.bridge, (kz) this.secondaryConfig, (o70) this.primaryConfig,
                new operation.Component(9), new kl(26), (o50) this.cache, (y10) this.token, new i9(19), (bq0) this.webView,
                (lp0) this.pending);
    }

    /**
     * Only entries with getStatus() == 2 count, and the largest getRequestTime() among them is
     * stored. For example, request times 5 and 9 write 9. With no such entry, or none above 0, the
     * table is left untouched.
     */
    public static final void updateLastSuccessfulRequestTime(SQLiteDatabase sQLiteDatabase, ArrayList arrayList) {
        ContentValues contentValues;
        int size = arrayList.size();
        // Starting at 0 means only positive request times can be recorded.
        long j = 0;
        for (int i = 0; i < size; i++) {
            OfflineSignalRecord record = (OfflineSignalRecord) arrayList.get(i);
            if (record.getStatus() == 2 && record.getRequestTime() > j) {
                j = record.getRequestTime();
            }
        }
        if (j != 0) {
            contentValues = new ContentValues();
            // The long is boxed so that ContentValues stores it as a Long.
            contentValues.put("value", (Long) j);
            // Only the existing row named last_successful_request_time changes. An update never
            // inserts, so if that row is missing nothing is written.
            sQLiteDatabase.update("offline_signal_statistics", contentValues, "statistic_name = 'last_successful_request_time'", null);
        }
    }
}
