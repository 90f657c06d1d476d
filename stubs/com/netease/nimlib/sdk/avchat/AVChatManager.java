// Stand-in for NetEase NIM AVChat (com.netease.nimlib.sdk.avchat): only what the app calls. A call reaches
// nobody: call2 succeeds locally, joins its own channel and then times out; accept2 fails because no caller is there.
// Two stand-in hooks play the other side, as the IM stand-in's hooks do: answerCall (the callee answers) and
// receiveCall (a call comes in, which accept2 then connects).
package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ObserverList;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;

import java.util.ArrayList;
import java.util.List;

public class AVChatManager {

    /** How long an outgoing call rings before the timeout notification. */
    public static final long CALL_TIMEOUT_MS = 30_000L;

    private static final AVChatManager INSTANCE = new AVChatManager();

    private final List<AVChatStateObserver> stateObservers = new ArrayList<>();
    private final ObserverList<AVChatData> incomingCallObservers = new ObserverList<>();
    private final ObserverList<AVChatCalleeAckEvent> calleeAckObservers = new ObserverList<>();
    private final ObserverList<AVChatControlEvent> controlObservers = new ObserverList<>();
    /**
     * Never fired here, nor are the control and online-ack observers, because no peer exists; the
     * SDK fires these when the peer hangs up or sends a control command.
     */
    private final ObserverList<AVChatCommonEvent> hangUpObservers = new ObserverList<>();
    private final ObserverList<AVChatOnlineAckEvent> onlineAckObservers = new ObserverList<>();
    private final ObserverList<Long> timeoutObservers = new ObserverList<>();
    private final AVChatParameters parameters = new AVChatParameters();

    private long currentChatId = -1L;
    private String peer;
    private final List<AVChatData> incoming = new ArrayList<>();
    private long lastChatId;
    private Runnable pendingTimeout;
    private Handler handler;
    private boolean rtcEnabled;
    private boolean videoEnabled;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean speaker = true;

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    // ---- observers

    public synchronized void observeAVChatState(AVChatStateObserver observer, boolean register) {
        stateObservers.remove(observer);
        if (register && observer != null) {
            stateObservers.add(observer);
        }
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        incomingCallObservers.register(observer, register);
    }

    public void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) {
        calleeAckObservers.register(observer, register);
    }

    public void observeControlNotification(Observer<AVChatControlEvent> observer, boolean register) {
        controlObservers.register(observer, register);
    }

    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        hangUpObservers.register(observer, register);
    }

    public void observeOnlineAckNotification(Observer<AVChatOnlineAckEvent> observer, boolean register) {
        onlineAckObservers.register(observer, register);
    }

    public void observeTimeoutNotification(Observer<Long> observer, boolean register) {
        timeoutObservers.register(observer, register);
    }

    // ---- stand-in hooks

    /** Stand-in hook: the account called by call2 answers, so the call is established. */
    public void answerCall() {
        long chatId;
        String account;
        synchronized (this) {
            if (currentChatId == -1L) {
                return;
            }
            cancelTimeout();
            chatId = currentChatId;
            account = peer;
        }
        calleeAckObservers.fire(new AVChatCalleeAckEvent(chatId, account, AVChatEventType.CALLEE_ACK_AGREE));
        handler().post(() -> establish(account));
    }

    /** Stand-in hook: a video call arriving from another account; accept2 then connects it. */
    public AVChatData receiveCall(String account) {
        AVChatData data;
        synchronized (this) {
            data = new AVChatData(newChatId(), account, AVChatType.VIDEO, null);
            incoming.add(data);
        }
        incomingCallObservers.fire(data);
        return data;
    }

    private synchronized long newChatId() {
        lastChatId = Math.max(System.currentTimeMillis(), lastChatId + 1);
        return lastChatId;
    }

    private AVChatData takeIncoming(long chatId) {
        for (AVChatData data : incoming) {
            if (data.getChatId() == chatId) {
                incoming.remove(data);
                return data;
            }
        }
        return null;
    }

    private void establish(String account) {
        for (AVChatStateObserver observer : stateObservers()) {
            observer.onUserJoined(account);
            observer.onCallEstablished();
        }
    }

    // ---- calls

    public void call2(String account, AVChatType type, AVChatNotifyOption option, AVChatCallback<AVChatData> callback) {
        long chatId = newChatId();
        AVChatData data = new AVChatData(chatId, account, type, option == null ? null : option.extendMessage);
        synchronized (this) {
            cancelTimeout();
            currentChatId = chatId;
            peer = account;
            pendingTimeout = () -> {
                synchronized (AVChatManager.this) {
                    if (currentChatId != chatId) {
                        return;
                    }
                    currentChatId = -1L;
                    pendingTimeout = null;
                }
                timeoutObservers.fire(chatId);
            };
            handler().postDelayed(pendingTimeout, CALL_TIMEOUT_MS);
        }
        handler().post(() -> {
            if (callback != null) {
                callback.onSuccess(data);
            }
            for (AVChatStateObserver observer : stateObservers()) {
                observer.onJoinedChannel(200, null, null, 0);
            }
        });
    }

    /** Only a call delivered by receiveCall has a caller on the other end; any other never connects. */
    public void accept2(long chatId, AVChatCallback<Void> callback) {
        AVChatData data;
        synchronized (this) {
            data = takeIncoming(chatId);
            if (data != null) {
                currentChatId = chatId;
            }
        }
        handler().post(() -> {
            if (data == null) {
                if (callback != null) {
                    callback.onFailed(408);
                }
                return;
            }
            if (callback != null) {
                callback.onSuccess(null);
            }
            for (AVChatStateObserver observer : stateObservers()) {
                observer.onJoinedChannel(200, null, null, 0);
            }
            establish(data.getAccount());
        });
    }

    public void hangUp2(long chatId, AVChatCallback<Void> callback) {
        boolean wasInCall;
        synchronized (this) {
            wasInCall = currentChatId != -1L;
            takeIncoming(chatId);
            cancelTimeout();
            currentChatId = -1L;
        }
        handler().post(() -> {
            if (callback != null) {
                callback.onSuccess(null);
            }
            if (wasInCall) {
                for (AVChatStateObserver observer : stateObservers()) {
                    observer.onLeaveChannel();
                }
            }
        });
    }

    /**
     * The chatId and command are ignored and nothing reaches the peer, so no control notification
     * follows; the SDK delivers the command to the other side of the call.
     */
    public void sendControlCommand(long chatId, byte command, AVChatCallback<Void> callback) {
        if (callback != null) {
            handler().post(() -> callback.onSuccess(null));
        }
    }

    public synchronized long getCurrentChatId() {
        return currentChatId;
    }

    // ---- engine and devices

    public boolean enableRtc() {
        rtcEnabled = true;
        return true;
    }

    public boolean disableRtc() {
        rtcEnabled = false;
        videoEnabled = false;
        localAudioMuted = false;
        localVideoMuted = false;
        return true;
    }

    public boolean isRtcEnabled() {
        return rtcEnabled;
    }

    public boolean enableVideo() {
        videoEnabled = true;
        return true;
    }

    public boolean disableVideo() {
        videoEnabled = false;
        return true;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    /**
     * No camera is opened and no frames are captured, and true always comes back, where the SDK
     * starts the local preview.
     */
    public boolean startVideoPreview() {
        return true;
    }

    public boolean stopVideoPreview() {
        return true;
    }

    public void setupVideoCapturer(AVChatCameraCapturer capturer) {
    }

    /**
     * The renderer, mirror flag and scaling type are ignored, so nothing is ever drawn; the SDK
     * draws the local or remote video into the given renderer.
     */
    public boolean setupLocalVideoRender(AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
        return true;
    }

    public boolean setupRemoteVideoRender(String account, AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
        return true;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public void muteLocalVideo(boolean mute) {
        localVideoMuted = mute;
    }

    public boolean isLocalVideoMuted() {
        return localVideoMuted;
    }

    public void setSpeaker(boolean on) {
        speaker = on;
    }

    public boolean speakerEnabled() {
        return speaker;
    }

    /**
     * Values are only stored and nothing reads them, so turning on a frame-filter key never brings
     * the per-frame onVideoFrameFilter or onAudioFrameFilter calls the SDK would make.
     */
    public <T> void setParameter(AVChatParameters.Key<T> key, T value) {
        parameters.set(key, value);
    }

    public void setParameters(AVChatParameters params) {
        parameters.setAll(params);
    }

    public <T> T getParameter(AVChatParameters.Key<T> key) {
        return parameters.get(key);
    }

    private synchronized List<AVChatStateObserver> stateObservers() {
        return new ArrayList<>(stateObservers);
    }

    private void cancelTimeout() {
        if (pendingTimeout != null) {
            handler().removeCallbacks(pendingTimeout);
            pendingTimeout = null;
        }
    }

    private synchronized Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
