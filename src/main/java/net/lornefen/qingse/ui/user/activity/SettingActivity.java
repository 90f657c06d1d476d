/*
 * Runs the settings screen. On start it asks the presenter for the latest version, shows the
 * combined size of the image cache and the app cache, and shows the earnings entry when the
 * isCompere flag is set. onclick routes clicks to logout, feedback, update, terms, earnings,
 * account cancellation and cache cleanup. Several of these go through the presenter, which calls
 * back into newVersion, showProtocol, startStaff or logout. newVersion records the version code
 * and download URL that a later update click compares against and downloads.
 */
package net.lornefen.qingse.ui.user.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.tbruyelle.rxpermissions2.RxPermissions;

import net.lornefen.qingse.R;
import net.lornefen.qingse.app.App;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.component.ACache;
import net.lornefen.qingse.component.RxBus;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.main.ProtocolBean;
import net.lornefen.qingse.model.bean.main.VersionBean;
import net.lornefen.qingse.model.cache.NimCache;
import net.lornefen.qingse.model.event.LoginEvent;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.SettingPresenter;
import net.lornefen.qingse.presenter.contract.SettingContract;
import net.lornefen.qingse.ui.im.activity.MessageActivity;
import net.lornefen.qingse.ui.main.fragment.VersionUpdateDialog;
import net.lornefen.qingse.ui.personal.activity.UpdateMoneyActivity;
import net.lornefen.qingse.ui.system.activity.FeedbackActivity;
import net.lornefen.qingse.ui.system.activity.WebActivity;
import net.lornefen.qingse.utils.DateUtil;
import net.lornefen.qingse.utils.ToastUtil;
import net.lornefen.qingse.widget.CommonToolbar;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.View {


    @BindView(com.aliyun.svideo.R.id.toolbar)
    CommonToolbar mToolbar;

    @BindView(R.id.ll_setting_cancellation)
    LinearLayout btnCancellation;
    @BindView(R.id.ll_setting_feedback)
    LinearLayout btnFeedBack;
    @BindView(R.id.tv_setting_new)
    TextView newVer;
    @BindView(R.id.tv_setting_logout)
    TextView btnLogout;
    @BindView(R.id.ll_setting_money)
    LinearLayout btnMoney;
    @BindView(R.id.tv_setting_cache_size)
    TextView cacheSize;
    @BindView(R.id.ll_setting_punish)
    LinearLayout btnPunish;
    @BindView(R.id.ll_setting_update)
    LinearLayout btnUpdate;

    @Override
    protected void initEventAndData() {
        //返回
        mToolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        //检测版本更新
        mPresenter.checkUpdate();
        //获取缓存大小
        long glideCacheSize = ACache.getFolderSize(Glide.getPhotoCacheDir(mContext));
        long appCacheSize = ACache.getFolderSize(getCacheDir());
        cacheSize.setText(ACache.getFormatSize(glideCacheSize + appCacheSize));

        // The earnings row stays hidden unless the flag is true, and this code never hides it
        // again.
        if (Preferences.getBoolean("isCompere")) {
            btnMoney.setVisibility(View.VISIBLE);
        }
    }

    /**
     * latestCode stays 0 until newVersion runs, so an update click before then reports the app as
     * already current.
     */
    private int latestCode;
    private String lastestVersion, downUrl;

    @Override
    public void downLoad(final String loadUrl) {
        // Write permission is requested on each call; the download is only queued when it is
        // granted, otherwise a toast says it failed.
        RxPermissions rxPermissions = new RxPermissions(mContext);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(loadUrl));
                request.setTitle("青涩");
                request.setDescription("新版本下载中");
                request.setMimeType("application/vnd.android.package-archive");
                // The file name carries a timestamp down to the second, so repeated downloads do
                // not overwrite each other.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "liaoqu_" + DateUtil.millisToDateString(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss") + ".apk");
                request.allowScanningByMediaScanner();
                // The system notification stays visible after completion so the user can open the
                // downloaded package.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                downloadManager.enqueue(request);
            } else {
                ToastUtil.shortShow("文件写入权限被拒绝，下载失败");
            }
        });
    }

    @Override
    public void showProtocol(ProtocolBean bean) {
        WebActivity.start(mContext, bean);
    }

    @Override
    public void startStaff(BaseBean bean) {
        // The data field holds the staff account to chat with; empty or null means nobody is
        // available.
        if (!TextUtils.isEmpty(bean.getData())) {
            MessageActivity.start(mContext, bean.getData() ,null);
        } else {
            ToastUtil.shortShow("当前没有客服在线");
        }
    }

    @Override
    public void newVersion(VersionBean bean) {
        // A version string that is not numeric makes valueOf throw NumberFormatException. A remote
        // code of 12 against an installed 11 marks "new" and shows the update dialog; an equal or
        // lower code changes nothing.
        latestCode = Integer.valueOf(bean.getVersion());
        if (this.getVersionCode() < latestCode) {
            newVer.setText("new");
            lastestVersion = "v" + bean.getVersion();
            downUrl = bean.getUrl();
            VersionUpdateDialog.newInstance(bean).show(getSupportFragmentManager(), "version");
        }
    }

    /**
     * Reads the installed versionCode from the package manager and returns 0 if the package lookup
     * fails, which makes any positive remote code look newer.
     */
    private int getVersionCode() {
        PackageInfo packageInfo;
        int versionCode = 0;
        try {
            packageInfo = getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Called after the presenter's logout request; it signs out of the messaging SDK first, then
     * resets each stored credential and flag.
     */
    @Override
    public void logout(BaseBean bean) {
        //退出登录
        NIMClient.getService(AuthService.class).logout();

        //清除登录信息
        Preferences.saveUserId("");
        Preferences.saveUserToken("");
        Preferences.saveBindAccount("");
        Preferences.saveBindToken("");
        Preferences.saveLoginTime(0L);
        Preferences.saveBoolean("isLogged", false);
        Preferences.saveBoolean("isCompere", false);
        Preferences.saveBoolean("isDisturb", false);
        NimCache.setAccount("");

        ToastUtil.shortShow("当前账号已退出");

        //通知关闭已经开启的界面
        App.getInstance().finishAllActivity();
        RxBus.getDefault().post(new LoginEvent(false));

        startActivity(new Intent(mContext, LoginActivity.class));

        finish();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    @OnClick({
            R.id.tv_setting_logout,
            R.id.ll_setting_feedback,
            R.id.ll_setting_update,
            R.id.ll_setting_punish,
            R.id.ll_setting_money,
            R.id.ll_setting_cancellation,
            R.id.ll_setting_clean_cache})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_setting_logout://退出登录
                // When the user is not logged in, the click sends nothing.
                if (Preferences.getBoolean("isLogged")) {
                    BaseRequest baseRequest = new BaseRequest();
                    // The header is built from the stored user id and token together with the
                    // request's own timestamp.
                    BaseHeader baseHeader = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), baseRequest.getTimestamp());
                    mPresenter.logout(baseHeader.getSubscriber(), baseRequest.getBody());
                }
                break;
            case R.id.ll_setting_feedback://意见反馈
                startActivity(new Intent(mContext, FeedbackActivity.class));
                break;
            case R.id.ll_setting_update://版本更新
                // Uses the code and URL recorded by newVersion; the dialog only appears when that
                // code is higher than the installed one.
                if (this.getVersionCode() < latestCode) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("版本更新");
                    builder.setMessage("检测到当前应用有更新，是否立即下载最新版本");
                    builder.setPositiveButton("下载", (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        //下载新版本
                        downLoad(downUrl);
                    });
                    builder.setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss());
                    builder.show();
                } else {
                    ToastUtil.shortShow("当前已经是最新版本");
                }
                break;
            case R.id.ll_setting_punish://违约条款
                mPresenter.getProtocolUrl();
                break;
            case R.id.ll_setting_money://主播收益
                startActivity(new Intent(mContext, UpdateMoneyActivity.class));
                break;
            case R.id.ll_setting_cancellation://注销申请
                mPresenter.getStaffBindId();
                break;
            case R.id.ll_setting_clean_cache://清除缓存
                // Clears the local message database, then deletes the app cache dir and, only if
                // that succeeds, the image cache dir, because && short-circuits.
                NIMClient.getService(MsgService.class).clearMsgDatabase(true);
                boolean cleanCache = ACache.deleteDir(getCacheDir()) && ACache.deleteDir(Glide.getPhotoCacheDir(mContext));

                // A failed deletion gives no toast, but the size text is still refreshed.
                if (cleanCache) {
                    ToastUtil.shortShow("清理完成");
                }
                // The size shown here comes from the app cache dir only.
                cacheSize.setText(ACache.getCacheSize(getCacheDir()));
                break;
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_setting_lq;
    }
}
