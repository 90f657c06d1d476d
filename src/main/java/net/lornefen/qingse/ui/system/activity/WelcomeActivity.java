/*
 * Splash screen that decides where the app goes at launch. On first launch it shows a one-page
 * guide with the welcome image, stores "limit" as 10, requests phone-state, coarse-location and
 * storage permissions and marks the app as launched. On later launches it shows the image in bg
 * and asks the presenter for a three-count timer, countToStart when not logged in and countDown
 * when logged in. The entry text view marks the app launched and opens MainActivity. jumpToMain
 * and jumpToStart are the WelcomeContract view callbacks; each opens its screen and finishes this
 * one.
 */
package net.lornefen.qingse.ui.system.activity;

import android.Manifest;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.seltetix.library.glide.GlideApp;
import com.rd.PageIndicatorView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.app.App;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.WelcomePresenter;
import net.lornefen.qingse.presenter.contract.WelcomeContract;
import net.lornefen.qingse.ui.main.activity.MainActivity;
import net.lornefen.qingse.ui.start.StartActivity;
import net.lornefen.qingse.ui.system.adapter.GuideViewPagerAdapter;
import net.lornefen.qingse.utils.ToastUtil;

public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements WelcomeContract.View {

    @BindView(R.id.iv_welcome_bg)
    ImageView bg;
    @BindView(R.id.tv_entry_app)
    TextView entry;
    @BindView(R.id.vp_welcome)
    ViewPager viewPager;
    @BindView(R.id.piv_welcome)
    PageIndicatorView mPageIndicatorView;

    private GuideViewPagerAdapter mAdapter;
    private List<View> mViews;
    /**
     * Both are epoch milliseconds and are set only by updateLoginTime.
     */
    private long currentTime;
    private long lastLoginTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    private void initPermission(){
        RxPermissions rxPermissions = new RxPermissions(mContext);
        // request emits one boolean that is true only when all three permissions are granted; only
        // then does the countdown start, otherwise a toast is shown.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean){
                mPresenter.countToStart(3);
            }else{
                ToastUtil.shortShow("必要权限被拒绝，部分功能将不可用");
            }
        });

    }

    @Override
    protected void initEventAndData() {
        // Full-screen flag hides the status bar while the splash shows.
        this.getWindow().addFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Tapping the entry text skips any countdown and opens MainActivity, whichever launch
        // branch ran below.
        RxView.clicks(entry).subscribe(unit -> {
            Preferences.saveBoolean("hasLaunched",true);
            jumpToMain();
        });

        // A login older than seven days is cleared first, so the route below reads it.
        updateLoginTime();
        boolean hasLaunched = Preferences.getBoolean("hasLaunched");
        // App.isFull chooses between the two welcome background drawables.
        int drawId = App.isFull()?R.drawable.bg_welcome_full:R.drawable.bg_welcome;
        //第一次启动
        if (!hasLaunched){
            mViews = new ArrayList<>();
            mViews.add(LayoutInflater.from(mContext).inflate(R.layout.guide_image_first, null));

            //设置背景
            GlideApp.with(mContext).load(drawId).centerCrop().into((ImageView) mViews.get(0));

            //设置适配器
            mAdapter = new GuideViewPagerAdapter(mViews);
            viewPager.setAdapter(mAdapter);
            //初始化下限
            Preferences.saveInt("limit", 10);
            //初始化权限
            initPermission();
            // Saved as soon as the permission dialog is requested, not when it is answered, so a
            // restart during the dialog takes the later-launch branch.
            Preferences.saveBoolean("hasLaunched",true);
        }else {
            GlideApp.with(mContext).load(drawId).centerCrop().into(bg);
            if (!Preferences.getBoolean("isLogged")) {
                mPresenter.countToStart(3);
            } else {
                mPresenter.countDown(3);
            }
        }
    }

    private void updateLoginTime() {
        currentTime = System.currentTimeMillis();
        lastLoginTime = Preferences.getLoginTime();
        // A stored time of 0 counts as none and is replaced by now. Example: a last login eight
        // days ago is 691,200,000 ms, above the 604,800,000 ms limit, so isLogged is cleared and
        // the stored time is left as it was; a three-day gap instead refreshes the stored time to
        // now.
        if (lastLoginTime != 0 && (currentTime - lastLoginTime) > (1000 * 60 * 60 * 24 * 7)) {
            Preferences.saveBoolean("isLogged", false);
        } else {
            Preferences.saveLoginTime(currentTime);
        }
    }

    @Override
    public void jumpToMain(){
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    @Override
    public void jumpToStart(){
        startActivity(new Intent(mContext, StartActivity.class));
        finish();
    }
}
