/*
 * Runs one video call screen from start to end. initiation must come first, because it creates the
 * two renderers that startLocalPreview, closeCamera and closeRtc use. Next comes outGoingCalling,
 * or inComingCalling followed by onAccept or onRefuse; the caller then feeds state and peer video
 * changes through onCallStateChange, initLargeSurfaceView, initSmallSurfaceView and the peerVideo
 * methods. Every way out, including SDK failures, ends in closeSession. The isClosed flag lets it
 * run once; it releases camera and renderers and later calls the listener's uiExit. Tones come
 * from AVChatSoundPlayer and the busy flag lives in AVChatProfile.
 */
package net.lornefen.qingse.ui.im.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.constant.AVChatVideoScalingType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory;

import java.util.concurrent.atomic.AtomicBoolean;

import net.lornefen.qingse.R;
import net.lornefen.qingse.ui.im.CallStateEnum;
import net.lornefen.qingse.utils.ToastUtil;

/**
 * 视频通话界面控制: places the video in avchat_surface_layout (the own camera full screen while
 * calling, then the peer full screen and the own camera small in a corner), drives the call
 * through AVChatManager (call, accept, refuse, hang up), and the camera and microphone.
 * closeSession shows why the call ended and leaves the screen shortly after, so a last server
 * reply can still arrive.
 */
public class AVChatUI {

    /**
     * Time in milliseconds between closeSession and the listener's uiExit; the reason toast is on
     * screen during it.
     */
    private static final long EXIT_DELAY_MILLIS = 1500;

    private Context context;
    private View root;
    private AVChatListener aVChatListener;

    /**
     * Set by a successful call2 or by inComingCalling. hangUp and onAccept need its chat id, so
     * while it is null neither reaches the server.
     */
    private AVChatData avChatData;
    private String videoAccount;                                  // 对方账号
    /**
     * Last state passed to onCallStateChange; closeCamera reads it to know which renderer shows
     * the own camera.
     */
    private CallStateEnum callingState = CallStateEnum.INVALID;
    /**
     * Nothing in this class sets it true. onHangup reads and clears it in one atomic step, so
     * hangUpSuccess fires at most once for each time it is set.
     */
    public AtomicBoolean isCallEstablish = new AtomicBoolean(false);
    /**
     * In this class it becomes true only after accept2 succeeds; an outgoing call leaves it false.
     */
    public boolean canSwitchCamera = false;
    /**
     * Lets closeSession tear down, toast and schedule uiExit once only, and stops hangUp from
     * calling the server once the session is closed.
     */
    private boolean isClosed = false;

    private ViewGroup surfaceLayout;
    private AVChatSurfaceViewRenderer largeRender;
    private AVChatSurfaceViewRenderer smallRender;
    private AVChatCameraCapturer mVideoCapturer;
    /**
     * Bound to the main looper, so the delayed uiExit runs on the main thread whichever thread
     * called closeSession.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface AVChatListener {
        void uiExit();

        void hangUpSuccess();
    }

    public AVChatUI(Context context, View root, AVChatListener listener) {
        this.context = context;
        this.root = root;
        this.aVChatListener = listener;
    }

    /**
     * 初始化: marks a call as going on and puts the video views in place. False when the layout
     * has no avchat_surface_layout to show them in.
     */
    public boolean initiation() {
        View layout = root.findViewById(R.id.avchat_surface_layout);
        // A missing or non-ViewGroup layout returns before the busy flag is set, so a failed start
        // leaves the flag untouched.
        if (!(layout instanceof ViewGroup)) {
            return false;
        }
        AVChatProfile.getInstance().setAVChatting(true);
        surfaceLayout = (ViewGroup) layout;
        largeRender = new AVChatSurfaceViewRenderer(context);
        // The large renderer fills the layout; it first shows the own camera and later the peer.
        surfaceLayout.addView(largeRender, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Converts dp to pixels. With density 3.0 the small window is 270 by 480 px, 48 px from
        // the top and right edges.
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams smallParams = new FrameLayout.LayoutParams(
                Math.round(90 * density), Math.round(160 * density), Gravity.TOP | Gravity.END);
        smallParams.topMargin = smallParams.rightMargin = Math.round(16 * density);
        smallRender = new AVChatSurfaceViewRenderer(context);
        // Puts the small SurfaceView above the large one, since both surfaces share the same
        // layout.
        smallRender.setZOrderMediaOverlay(true);
        // Hidden until initSmallSurfaceView moves the own camera into it.
        smallRender.setVisibility(View.GONE);
        surfaceLayout.addView(smallRender, smallParams);
        return true;
    }

    /**
     * 去电: rings and shows the own camera while the peer is being called.
     */
    public void outGoingCalling(String account) {
        videoAccount = account;
        onCallStateChange(CallStateEnum.OUTGOING_VIDEO_CALLING);
        // The tone and the preview start before call2 answers, so the own camera shows while the
        // peer is being rung.
        AVChatSoundPlayer.instance().play(false);
        startLocalPreview();
        // avChatData stays null until onSuccess, so a hang-up before then sends nothing to the
        // server. A failure or exception closes with code 10.
        AVChatManager.getInstance().call2(account, AVChatType.VIDEO, new AVChatNotifyOption(), new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                avChatData = data;
            }

            @Override
            public void onFailed(int code) {
                closeSession(10);
            }

            @Override
            public void onException(Throwable exception) {
                closeSession(10);
            }
        });
    }

    /**
     * 来电: rings until the call is accepted or refused.
     */
    public void inComingCalling(AVChatData avChatData) {
        this.avChatData = avChatData;
        videoAccount = avChatData.getAccount();
        onCallStateChange(CallStateEnum.INCOMING_VIDEO_CALLING);
        // This ring plays until onAccept, onRefuse, onHangup, a VIDEO state or closeSession stops
        // it.
        AVChatSoundPlayer.instance().play(true);
    }

    /**
     * 接听
     */
    public void onAccept() {
        AVChatSoundPlayer.instance().stop();
        // Without the incoming call's data there is no chat id to accept, so the screen closes as
        // a failed connection.
        if (avChatData == null) {
            closeSession(10);
            return;
        }
        // Preview starts before accept2, so the own camera shows while the answer is sent.
        startLocalPreview();
        AVChatManager.getInstance().accept2(avChatData.getChatId(), new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                canSwitchCamera = true;
            }

            @Override
            public void onFailed(int code) {
                closeSession(10);
            }

            @Override
            public void onException(Throwable exception) {
                closeSession(10);
            }
        });
    }

    /**
     * 拒绝来电
     */
    public void onRefuse() {
        AVChatSoundPlayer.instance().stop();
        // hangUp must come before closeSession, because closeSession sets isClosed and hangUp then
        // sends nothing. Code 3 has no text in getExitReason, so refusing closes without a toast.
        hangUp();
        closeSession(3);
    }

    /**
     * 挂断: tells the listener first when the call had been connected.
     */
    public void onHangup() {
        AVChatSoundPlayer.instance().stop();
        // As in onRefuse, hangUp runs before closeSession sets isClosed.
        hangUp();
        if (isCallEstablish.getAndSet(false)) {
            aVChatListener.hangUpSuccess();
        }
        closeSession(2);
    }

    private void hangUp() {
        if (avChatData != null && !isClosed) {
            AVChatManager.getInstance().hangUp2(avChatData.getChatId(), null);
        }
    }

    public void onCallStateChange(CallStateEnum state) {
        callingState = state;
        // Reaching VIDEO means the call is connected, so any ringing stops.
        if (state == CallStateEnum.VIDEO) {
            AVChatSoundPlayer.instance().stop();
        }
    }

    private void startLocalPreview() {
        AVChatManager manager = AVChatManager.getInstance();
        // RTC and video are enabled on every call of this method. The capturer is created and
        // registered only the first time, then reused.
        manager.enableRtc();
        manager.enableVideo();
        if (mVideoCapturer == null) {
            mVideoCapturer = AVChatVideoCapturerFactory.createCameraCapturer();
            manager.setupVideoCapturer(mVideoCapturer);
        }
        // The own camera goes to the large renderer first; initSmallSurfaceView later moves it to
        // the small one.
        manager.setupLocalVideoRender(largeRender, false, AVChatVideoScalingType.SCALE_ASPECT_BALANCED);
        manager.startVideoPreview();
    }

    /**
     * 对方画面铺满屏幕
     */
    public void initLargeSurfaceView(String account) {
        // The peer's stream takes over the large renderer that startLocalPreview had given to the
        // own camera.
        AVChatManager.getInstance().setupRemoteVideoRender(account, largeRender, false, AVChatVideoScalingType.SCALE_ASPECT_BALANCED);
        largeRender.setVisibility(View.VISIBLE);
    }

    /**
     * 自己的画面移到小窗
     */
    public void initSmallSurfaceView() {
        AVChatManager.getInstance().setupLocalVideoRender(smallRender, false, AVChatVideoScalingType.SCALE_ASPECT_BALANCED);
        smallRender.setVisibility(View.VISIBLE);
    }

    public void peerVideoOn() {
        largeRender.setVisibility(View.VISIBLE);
    }

    public void peerVideoOff() {
        // INVISIBLE keeps the view's layout space, so peerVideoOn shows it again in the same
        // place.
        largeRender.setVisibility(View.INVISIBLE);
        ToastUtil.shortShow("对方关闭了摄像头");
    }

    /**
     * 开关自己的摄像头
     */
    public void closeCamera() {
        // Reads the current mute state and sets the opposite. The hidden renderer is the small one
        // once the state is VIDEO and the large one before, matching where startLocalPreview and
        // initSmallSurfaceView put the own camera.
        boolean mute = !AVChatManager.getInstance().isLocalVideoMuted();
        AVChatManager.getInstance().muteLocalVideo(mute);
        AVChatSurfaceViewRenderer local = callingState == CallStateEnum.VIDEO ? smallRender : largeRender;
        local.setVisibility(mute ? View.INVISIBLE : View.VISIBLE);
    }

    public void switchCamera() {
        if (mVideoCapturer != null) {
            mVideoCapturer.switchCamera();
        }
    }

    /**
     * 开关麦克风
     */
    public void toggleSpeaker() {
        // Reads the local microphone's mute state and sets the opposite.
        AVChatManager.getInstance().muteLocalAudio(!AVChatManager.getInstance().isLocalAudioMuted());
    }

    public boolean canSwitchCamera() {
        return canSwitchCamera;
    }

    /**
     * 结束通话: the reason is shown once, then the screen closes. 0 对方挂断, 1 对方拒绝, 2 自己挂断,
     * 3 拒绝来电, 6 对方忙线, 10 连接失败, 14 通话失效, 19 无人接听, -1 已在其他端处理.
     */
    public void closeSession(int exitCode) {
        // Only the first call does anything. A later reason, for example the server's hang-up
        // after the user's own, is dropped.
        if (isClosed) {
            return;
        }
        isClosed = true;
        AVChatSoundPlayer.instance().stop();
        closeRtc();
        // Codes without a text, such as 3 and -1, close silently because getExitReason returns
        // null for them.
        String reason = getExitReason(exitCode);
        if (reason != null) {
            ToastUtil.shortShow(reason);
        }
        // uiExit is posted rather than called, so the toast shows for EXIT_DELAY_MILLIS before the
        // screen closes.
        handler.postDelayed(() -> aVChatListener.uiExit(), EXIT_DELAY_MILLIS);
    }

    private static String getExitReason(int exitCode) {
        switch (exitCode) {
            case 0:
                return "对方已挂断";
            case 1:
                return "对方拒绝接听";
            case 2:
                return "通话已结束";
            case 6:
                return "对方正在忙";
            case 10:
                return "连接失败，请稍后再试";
            case 14:
                return "通话已失效";
            case 19:
                return "对方无人接听";
            default:
                return null;
        }
    }

    private void closeRtc() {
        AVChatManager manager = AVChatManager.getInstance();
        // Preview and video stop before RTC is turned off. The renderers are released last, each
        // only if initiation created it.
        manager.stopVideoPreview();
        manager.disableVideo();
        manager.disableRtc();
        if (largeRender != null) {
            largeRender.release();
        }
        if (smallRender != null) {
            smallRender.release();
        }
    }

    public AVChatData getAvChatData() {
        return avChatData;
    }

    public String getVideoAccount() {
        return videoAccount;
    }

    public void setVideoAccount(String videoAccount) {
        this.videoAccount = videoAccount;
    }
}
