/*
 * Keeps one process-wide record of the phone's call state and a list of observers. The
 * TelephonyManager listener is set up lazily, by the first state query or observer registration,
 * and then stays in place. Each change updates the state and, for ringing or off-hook, passes the
 * raw TelephonyManager state to every observer.
 */
package net.lornefen.qingse.ui.im.receiver;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.List;

import net.lornefen.qingse.app.App;

/**
 * 本地电话状态: follows the phone's call state. While anyone observes, a local phone call that
 * rings or is picked up is reported, so an ongoing video call can hang up.
 */
public class PhoneCallStateObserver {

    public enum PhoneCallStateEnum {
        IDLE,            // 空闲
        INCOMING_CALL,   // 来电响铃
        OFFHOOK          // 通话中
    }

    private static final PhoneCallStateObserver instance = new PhoneCallStateObserver();

    private PhoneCallStateEnum stateEnum = PhoneCallStateEnum.IDLE;
    private final List<Observer<Integer>> autoHangUpObservers = new ArrayList<>();
    private PhoneStateListener listener;

    public static PhoneCallStateObserver getInstance() {
        return instance;
    }

    public PhoneCallStateEnum getPhoneCallState() {
        // Starts listening on first use, so until the first callback arrives the state reads IDLE.
        listen();
        return stateEnum;
    }

    public void observeAutoHangUpForLocalPhone(Observer<Integer> observer, boolean register) {
        // Removing first means a double registration leaves one entry, and register false just
        // removes it.
        autoHangUpObservers.remove(observer);
        if (register) {
            autoHangUpObservers.add(observer);
            listen();
        }
    }

    private void listen() {
        // Only one listener is ever installed; later calls return at once.
        if (listener != null) {
            return;
        }
        try {
            listener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String phoneNumber) {
                    onCallStateChange(state);
                }
            };
            TelephonyManager telephonyManager = (TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (RuntimeException e) {
            // Without phone access (no telephony, or no READ_PHONE_STATE) the state stays IDLE.
        }
    }

    private void onCallStateChange(int state) {
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                stateEnum = PhoneCallStateEnum.INCOMING_CALL;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                stateEnum = PhoneCallStateEnum.OFFHOOK;
                break;
            default:
                // Returning here means a change back to idle notifies no observer.
                stateEnum = PhoneCallStateEnum.IDLE;
                return;
        }
        // Iterates over a copy so an observer may unregister itself inside onEvent.
        for (Observer<Integer> observer : new ArrayList<>(autoHangUpObservers)) {
            observer.onEvent(state);
        }
    }
}
