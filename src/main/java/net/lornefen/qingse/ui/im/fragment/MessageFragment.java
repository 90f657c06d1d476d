/*
 * Chat screen that sends each outgoing message through HTTP billing calls before handing it to the
 * UIKit send path. onActivityCreated asks for microphone access, registers this fragment as the
 * session listener and builds an OkHttp client that trusts the bundled qs.cer certificate. deduct
 * and deductCompere use that client, so they need onActivityCreated to have run first. sendMessage
 * picks a route from the sender or session id, the content and the isCompere preference. Server
 * replies are handled on the main thread, where they may store a local tip, rewrite the content,
 * and then call the superclass send.
 */
package net.lornefen.qingse.ui.im.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import net.lornefen.qingse.app.App;
import net.lornefen.qingse.app.HttpCode;
import net.lornefen.qingse.model.bean.im.MessageBean;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.ui.funds.activity.RechargeActivity;
import net.lornefen.qingse.ui.system.activity.NewShareActivity;
import net.lornefen.qingse.ui.user.activity.AnchorDetailActivity;
import net.lornefen.qingse.ui.user.activity.CommonUserDetailActivity;
import net.lornefen.qingse.utils.StringUtil;
import net.lornefen.qingse.utils.ToastUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 消息记录
 */
public class MessageFragment extends com.netease.nim.uikit.business.session.fragment.MessageFragment implements SessionEventListener {

    /**
     * Configured in onActivityCreated with hostname verification and the pinned socket factory,
     * then built once into mClient.
     */
    private OkHttpClient.Builder mBuilder = new OkHttpClient.Builder();
    /**
     * Null until onActivityCreated builds it, and the billing calls dereference it.
     */
    private OkHttpClient mClient;
    private Gson gson = new Gson();
    /**
     * Holds only the most recent parsed reply; both billing callbacks overwrite it on the main
     * thread.
     */
    private MessageBean bean;
    /**
     * OkHttp callbacks run on background threads, so toasts, dialogs and sends are posted here to
     * reach the main looper.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // The request completes asynchronously and a denial only shows a toast; setup below goes
        // on either way.
        rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (!granted) {
                        ToastUtil.shortShow("麦克风权限被拒绝，语音消息功能不可用");
                    }
                });
        // Registers this fragment with the UIKit so avatar clicks reach onAvatarClicked and
        // onAvatarLongClicked.
        NimUIKit.setSessionListener(this);
        // This stream is separate from the one used for the trust manager; getSSLSocketFactory
        // reads it and closes it. If opening fails, crt stays null.
        InputStream crt = null;
        try {
            crt = App.getInstance().getAssets().open("qs.cer");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Keeps the platform's default hostname check, so the server name must still match the
        // certificate.
        mBuilder.hostnameVerifier(javax.net.ssl.HttpsURLConnection.getDefaultHostnameVerifier());
        X509TrustManager trustManager;
        // Try-with-resources closes this stream; any read or parse failure is rethrown as
        // IllegalStateException and stops fragment setup.
        try (InputStream trustStream = App.getInstance().getAssets().open("qs.cer")) {
            trustManager = getTrustManager(trustStream);
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        // OkHttp takes the socket factory and its trust manager together, and both are built from
        // the same certificate file.
        mBuilder.sslSocketFactory(getSSLSocketFactory(App.getInstance(), crt), trustManager);
        mClient = mBuilder.build();
    }

    /**
     * Puts the single certificate from the stream into an empty key store under alias "0",
     * initializes a default TrustManagerFactory with it, and returns the first X509TrustManager.
     * Only that certificate is trusted. The caller owns and closes the stream.
     */
    private static X509TrustManager getTrustManager(InputStream stream) throws GeneralSecurityException, IOException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates an empty in-memory store; a KeyStore must be loaded before
        // entries can be set.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("0", certificateFactory.generateCertificate(stream));
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        // Reached only when the factory returns no X509 manager.
        throw new KeyStoreException("No X509TrustManager available");
    }

    /**
     * 获取SSLSocketFactory
     */
    protected static SSLSocketFactory getSSLSocketFactory(Context context, InputStream stream) {
        // The context is checked here but not otherwise used by this method.
        if (context == null) {
            throw new NullPointerException("context == null");
        }

        CertificateFactory certificateFactory;
        try {
            certificateFactory = CertificateFactory.getInstance("X.509");
        } catch (CertificateException e) {
            e.printStackTrace();
            certificateFactory = null;
        }

        SSLContext sslContext = null;
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            //将证书存入keyStore
            Certificate certificate = certificateFactory.generateCertificate(stream);
            keyStore.setCertificateEntry("0", certificate);
            // Closes the caller's stream once the certificate has been read from it.
            if (stream != null) {
                stream.close();
            }
            //初始化SSLContext
            sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            // Null key managers mean no client certificate is offered; only the server side is
            // checked against the key store.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return sslContext.getSocketFactory();
    }

    @Override
    public void onAvatarClicked(Context context, IMMessage message) {
        // Avatars of accounts containing "staff_" open nothing.
        if (!message.getFromAccount().contains("staff_")) {
            // Roles swap the targets. A compere tapping their own avatar opens
            // AnchorDetailActivity and any other avatar opens CommonUserDetailActivity. A
            // non-compere gets the reverse: another account opens AnchorDetailActivity and their
            // own opens CommonUserDetailActivity.
            if (Preferences.getBoolean("isCompere")) {
                if (Preferences.getBindAccount().equals(message.getFromAccount())) {
                    AnchorDetailActivity.startByBindId(context, message.getFromAccount());
                } else {
                    CommonUserDetailActivity.startByBindId(context, message.getFromAccount());
                }
            } else {
                if (!Preferences.getBindAccount().equals(message.getFromAccount())) {
                    AnchorDetailActivity.startByBindId(context, message.getFromAccount());
                } else {
                    CommonUserDetailActivity.startByBindId(context, message.getFromAccount());
                }
            }
        }
    }

    @Override
    public void onAvatarLongClicked(Context context, IMMessage message) {
    }

    /**
     * Every message passes the UIKit pre-send check; all gating is done in sendMessage instead.
     */
    @Override
    protected boolean isAllowSendMessage(final IMMessage message) {

        return true;
    }

    /**
     * Returns true on every path, even when the real send waits on a network reply or a dialog, or
     * never happens.
     */
    @Override
    public boolean sendMessage(IMMessage message) {
        // Messages from or to "staff_500" skip URL rewriting and billing and go straight to the
        // superclass send.
        if (TextUtils.equals("staff_500", message.getFromAccount())) {
            super.sendMessage(message);
            return true;
        }

        if (TextUtils.equals("staff_500", message.getSessionId())) {
            super.sendMessage(message);
            return true;
        }

        // replaceUrl runs first, so the keyword check sees the rewritten text. Routes: compere
        // with keywords goes to deductCompere, compere without keywords sends directly, and a
        // non-compere always goes through sendMsg. Empty content follows the no-keyword rules.
        if (!TextUtils.isEmpty(message.getContent())) {
            message.setContent(StringUtil.replaceUrl(message.getContent()));
            if (StringUtil.hasKeywords(message.getContent())) {
                if (Preferences.getBoolean("isCompere")) {
                    deductCompere(message);
                } else {
                    sendMsg(message);
                }
            } else {
                if (Preferences.getBoolean("isCompere")) {
                    super.sendMessage(message);
                } else {
                    sendMsg(message);
                }
            }
        } else {
            if (Preferences.getBoolean("isCompere")) {
                super.sendMessage(message);
            } else {
                sendMsg(message);
            }
        }

        return true;
    }

    /**
     * Shows the price dialog only when messageTip is false and limit is 0 or less. Confirming
     * stores messageTip = true, so later calls go straight to deduct, and cancelling drops the
     * message. Example: messageTip false and limit 3 means deduct is called at once and messageTip
     * stays false.
     */
    private void sendMsg(IMMessage message) {
        if (!Preferences.getBoolean("messageTip")) {
            if (Preferences.getInt("limit") > 0) {
                deduct(message);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("资费说明");
                // The message price preference is inserted at %s as the per-message fee.
                builder.setMessage(String.format("消息服务费为%s聊豆/条", Preferences.getMessagePrice()));
                builder.setPositiveButton("知道了", (dialog, i) -> {
                    dialog.dismiss();
                    Preferences.saveBoolean("messageTip", true);
                    deduct(message);
                });
                builder.setNegativeButton("取消", (dialog, i) -> {
                    dialog.dismiss();
                });
                builder.show();
            }
        } else {
            deduct(message);
        }
    }


    /**
     * Posts the content as "msg" to dispose/getSendMsgLimit with a Subscriber header built from
     * the user id, token and the request's timestamp. The reply decides whether and what to send;
     * no limit counter is touched on this path.
     */
    private void deductCompere(IMMessage message) {
        BaseRequest request = new BaseRequest();
        request.addParam("msg", message.getContent());
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.getTimestamp());
        String subscriber = header.getSubscriber();
        Request.Builder requestBuilder = new Request.Builder();

        requestBuilder.addHeader("Subscriber", subscriber);
        FormBody.Builder formBuilder = new FormBody.Builder();

        // Copies every parameter collected in the BaseRequest into the form body.
        Set<Map.Entry<String, String>> entrySet = request.getBody().entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            formBuilder.add(entry.getKey(), entry.getValue());
        }
        requestBuilder.url(HttpCode.getServerUrl() + "dispose/getSendMsgLimit").post(formBuilder.build());
        mClient.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("aaa", e.getMessage());
                handler.post(()->{
                    ToastUtil.shortShow("网络连接异常，发送消息失败");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only HTTP 200 is parsed; any other status gets the same toast as a connection
                // failure and the message is not sent.
                if (response.code() == 200) {
                    // The body is read here on the callback thread, before posting, so the posted
                    // lambda works only with the captured string.
                    String str = response.body().string();
                    handler.post(()-> {
                        bean = gson.fromJson(str, MessageBean.class);
                        if (bean.getCode() == 200) {
                            if (bean.getData() != null) {
                                // A non-empty alert becomes a tip message in the same P2P session,
                                // marked successful and excluded from the unread count. It is only
                                // saved locally, not sent.
                                if (!bean.getData().getAlert().isEmpty()) {
                                    IMMessage msg = MessageBuilder.createTipMessage(message.getSessionId(), SessionTypeEnum.P2P);
                                    msg.setContent(bean.getData().getAlert());
                                    msg.setStatus(MsgStatusEnum.success);
                                    CustomMessageConfig config = new CustomMessageConfig();
                                    config.enableUnreadCount = false;
                                    msg.setConfig(config);
                                    NIMClient.getService(MsgService.class).saveMessageToLocal(msg, true);
                                }
                                // With data present, the message is sent only when the server text
                                // is non-empty, and that text replaces the content. An empty text
                                // means nothing is sent. With data null, the original content is
                                // sent.
                                if (!bean.getData().getText().isEmpty()) {
                                    message.setContent(bean.getData().getText());
                                    MessageFragment.super.sendMessage(message);
                                }
                            } else {
                                MessageFragment.super.sendMessage(message);
                            }
                        } else {
                            // A business code other than 200 shows the server's msg and the
                            // message is not sent.
                            ToastUtil.shortShow(bean.getMsg());
                        }
                    });
                } else {
                    handler.post(()->{
                        ToastUtil.shortShow("网络连接异常，发送消息失败");
                    });
                }
            }
        });
    }

    /**
     * Posts to billing/sendMsg with the peer from the "account" argument. Content is included as
     * "msg" only when it has keywords, so plain messages are billed without their text.
     */
    private void deduct(IMMessage message) {
        BaseRequest request = new BaseRequest();
        request.addParam("friendBindId", getArguments().getString("account"));
        if (!TextUtils.isEmpty(message.getContent())) {
            if (StringUtil.hasKeywords(message.getContent())) {
                request.addParam("msg", message.getContent());
            }
        }
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.getTimestamp());
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("Subscriber", header.getSubscriber());
        FormBody.Builder formBuilder = new FormBody.Builder();

        Set<Map.Entry<String, String>> entrySet = request.getBody().entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            formBuilder.add(entry.getKey(), entry.getValue());
        }
        requestBuilder.url(HttpCode.getServerUrl() + "billing/sendMsg").post(formBuilder.build());
        mClient.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("aaa", e.getMessage());
                handler.post(()->{
                    ToastUtil.shortShow("网络连接异常，发送消息失败");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    String str = response.body().string();
                    handler.post(()->{

                        bean = gson.fromJson(str, MessageBean.class);
                        if (bean.getCode() == 200) {
                            if (bean.getData() != null) {
                                if (!bean.getData().getAlert().isEmpty()) {
                                    IMMessage msg = MessageBuilder.createTipMessage(message.getSessionId(), SessionTypeEnum.P2P);
                                    msg.setContent(bean.getData().getAlert());
                                    msg.setStatus(MsgStatusEnum.success);
                                    CustomMessageConfig config = new CustomMessageConfig();
                                    config.enableUnreadCount = false;
                                    msg.setConfig(config);
                                    NIMClient.getService(MsgService.class).saveMessageToLocal(msg, true);
                                }
                                if (!bean.getData().getText().isEmpty()) {
                                    message.setContent(bean.getData().getText());
                                    MessageFragment.super.sendMessage(message);
                                }
                            } else {
                                MessageFragment.super.sendMessage(message);
                            }
                            // After any code-200 reply, even one whose empty text blocked the
                            // send, limit drops by one only while above 1. Example: 3 becomes 2,
                            // then 1, then stays 1, so sendMsg keeps skipping the price dialog.
                            if (Preferences.getInt("limit") > 1) {
                                Preferences.saveInt("limit", Preferences.getInt("limit") - 1);
                            }
                        } else if (bean.getCode() == 330) {
                            // The reply can arrive after the screen has closed; building a dialog
                            // on a missing or finishing activity is skipped.
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setTitle("余额不足");
                            builder.setMessage("为了保证正常的使用信息功能，请进行充值或点击分享赚钱查看相关活动");
                            builder.setNegativeButton("取消", (dialog, which) -> {
                                dialog.dismiss();
                            });
                            builder.setPositiveButton("去充值", (dialog, which) -> {
                                dialog.dismiss();
                                getActivity().startActivity(new Intent(getActivity(), RechargeActivity.class));

                            });
                            builder.setNeutralButton("分享赚钱", (dialog, which) -> {
                                dialog.dismiss();
                                getActivity().startActivity(new Intent(getActivity(), NewShareActivity.class));
                            });
                            builder.show();
                        } else {
                            ToastUtil.shortShow(bean.getMsg());
                        }
                    });
                } else {
                    handler.post(()->{
                        ToastUtil.shortShow("网络连接异常，发送消息失败");
                    });
                }
            }
        });
    }

    /**
     * Long-click handling on messages is turned off for this screen.
     */
    @Override
    public boolean isLongClickEnabled() {
        return false;
    }
}
