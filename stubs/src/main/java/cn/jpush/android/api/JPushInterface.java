// Stand-in for the unserved push service JPush (cn.jiguang.sdk:jpush): a plain stand-in with no push server; it keeps a registration id, tags and alias in SharedPreferences and announces the registration id to the app's receiver.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "cn.jpush.android.stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_STOPPED = "stopped";
    private static final String KEY_TAGS = "tags";
    private static final String KEY_ALIAS = "alias";
    private static final String ACTION_REGISTRATION = "cn.jpush.android.intent.REGISTRATION";
    private static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";

    private static boolean debugMode;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        String registrationId = prefs.getString(KEY_REGISTRATION_ID, null);
        if (registrationId == null) {
            // The registration id is made locally from a random UUID, whereas the real SDK obtains
            // it from the JPush server.
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
            prefs.edit().putString(KEY_REGISTRATION_ID, registrationId).apply();
        }
        log("init, registration id " + registrationId);
        Intent intent = new Intent(ACTION_REGISTRATION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_REGISTRATION_ID, registrationId);
        context.sendBroadcast(intent);
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
        log("resumePush");
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        // Tags and alias are only saved locally; the real SDK sends them to the server and reports
        // results to a receiver.
        prefs(context).edit().putStringSet(KEY_TAGS, new HashSet<>(tags)).apply();
        log("setTags #" + sequence + " " + tags);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        log("setAlias #" + sequence + " " + alias);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void log(String message) {
        if (debugMode) {
            Log.d(TAG, message);
        }
    }
}
