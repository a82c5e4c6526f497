// Stand-in for the consent SDK's store: keeps the consent values in its own preferences and records the keys it writes to the app's default preferences.
package consent;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;

public final class ConsentStore {
    private static final String APPLIES = "IABTCF_gdprApplies";
    private static final String PURPOSES = "IABTCF_PurposeConsents";

    public final Context context;
    public final SharedPreferences preferences;
    public final HashSet storedKeys = new HashSet();

    public ConsentStore(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("consent_store", 0);
        for (String key : new String[] {APPLIES, PURPOSES}) {
            if (appPreferences().contains(key)) {
                storedKeys.add(key);
            }
        }
    }

    private SharedPreferences appPreferences() {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
    }

    // Status 1 not required, 2 required, 3 obtained (a form answer is stored).
    public void saveInfo(boolean required) {
        SharedPreferences.Editor editor =
                preferences.edit().putString("stored_info", required ? "required" : "not_required");
        if (!required) {
            editor.putInt("consent_status", 1);
        } else if (!preferences.contains("consent_type")) {
            editor.putInt("consent_status", 2);
        }
        editor.apply();
        appPreferences().edit().putInt(APPLIES, required ? 1 : 0).apply();
        storedKeys.add(APPLIES);
    }

    // Consent type 1 consent, 2 no consent.
    public void saveAnswer(boolean consent) {
        preferences.edit().putInt("consent_status", 3).putInt("consent_type", consent ? 1 : 2).apply();
        // Writes a single "0" or "1", where an IAB TCF PurposeConsents value is a string of such
        // digits, one per purpose.
        appPreferences().edit().putString(PURPOSES, consent ? "1" : "0").apply();
        storedKeys.add(PURPOSES);
    }

    public PrivacyOptionsRequirementStatus privacyOptions() {
        String info = preferences.getString("stored_info", null);
        if (info == null) {
            return PrivacyOptionsRequirementStatus.UNKNOWN;
        }
        return info.equals("required") && preferences.contains("consent_type")
                ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }
}
