/*
 * Runs the Bugly crash-reporting setup on IntentService's worker thread. start sends an explicit
 * intent with a private action, and onHandleIntent acts only on that action.
 */
package net.lornefen.qingse.component;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.tencent.bugly.Bugly;

import net.lornefen.qingse.app.Constants;

/**
 * 后台初始化: one-time SDK setup started from App.onCreate, run off the main thread.
 */
public class InitializeService extends IntentService {

    private static final String ACTION_INIT = "initApplication";

    public InitializeService() {
        super("InitializeService");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction(ACTION_INIT);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or any other action does nothing.
        if (intent != null && ACTION_INIT.equals(intent.getAction())) {
            // 崩溃上报: LoginActivity and MainActivity set the user id on it later.
            Bugly.init(getApplicationContext(), Constants.BUGLY_ID_RELEASE, false);
        }
    }
}
