package app.util;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.bq0;
import com.google.android.gms.internal.ads.bx;
import com.google.android.gms.internal.ads.fr0;
import com.google.android.gms.internal.ads.i9;
import com.google.android.gms.internal.ads.jf;
import com.google.android.gms.internal.ads.kl;
import com.google.android.gms.internal.ads.kz;
import com.google.android.gms.internal.ads.lp0;
import com.google.android.gms.internal.ads.o50;
import com.google.android.gms.internal.ads.o70;
import com.google.android.gms.internal.ads.ut0;
import com.google.android.gms.internal.ads.w10;
import com.google.android.gms.internal.ads.xw;
import com.google.android.gms.internal.ads.y10;
import com.google.android.gms.internal.ads.zd;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fields are untyped, and build() casts each one to the type it expects.
 */
public final class OfflineSignalBuilder implements w10 {
    public Object pending;
    public Object cache;
    public Object secondaryConfig;
    public Object primaryConfig;
    public Object bridge;
    public Object webView;
    public Object token;

    public OfflineSignalBuilder() {
    }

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
     * Only kind 4 creates the two config maps. Every other kind leaves all fields null.
     */
    public OfflineSignalBuilder(int kind) {
        if (kind != 4) {
            return;
        }
        this.primaryConfig = new container.SimpleMap();
        this.secondaryConfig = new container.SimpleMap();
    }

    public final xw build() {
        // fr0.l0 runs on these four fields only. bridge, webView and pending go to xw without it.
        fr0.l0((o50) this.cache, o50.class);
        fr0.l0((y10) this.token, y10.class);
        fr0.l0((o70) this.primaryConfig, o70.class);
        fr0.l0((kz) this.secondaryConfig, kz.class);
        return new xw((bx) this.bridge, (kz) this.secondaryConfig, (o70) this.primaryConfig,
                new operation.Component(9), new kl(26), (o50) this.cache, (y10) this.token, new i9(19), (bq0) this.webView,
                (lp0) this.pending);
    }

    /**
     * Only entries with S() == 2 count, and the largest B() among them is stored. For example, B
     * values 5 and 9 write 9. With no such entry, or none above 0, the table is left untouched.
     */
    public static final void updateLastSuccessfulRequestTime(SQLiteDatabase sQLiteDatabase, ArrayList arrayList) {
        ContentValues contentValues;
        int size = arrayList.size();
        long j = 0;
        for (int i = 0; i < size; i++) {
            zd zdVar = (zd) arrayList.get(i);
            if (zdVar.S() == 2 && zdVar.B() > j) {
                j = zdVar.B();
            }
        }
        if (j != 0) {
            contentValues = new ContentValues();
            contentValues.put("value", (Long) j);
            sQLiteDatabase.update("offline_signal_statistics", contentValues, "statistic_name = 'last_successful_request_time'", null);
        }
    }
}
