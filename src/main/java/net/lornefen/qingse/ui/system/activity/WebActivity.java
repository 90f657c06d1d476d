/*
 * Shows a titled web page described by a ProtocolBean passed in the launching Intent. The start
 * helpers put the bean under "data", an "isCookie" flag and, in one form, a "type" string.
 * initEventAndData reads these back, sets the toolbar title, configures the WebView and loads the
 * bean's URL. When isCookie is true, cookies saved through SPManager are first written into the
 * WebView cookie store for that URL, so the page request can carry them.
 */
package net.lornefen.qingse.ui.system.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.aliyun.svideo.R;

import java.util.List;

import net.lornefen.qingse.base.SimpleActivity;
import net.lornefen.qingse.model.bean.main.ProtocolBean;
import net.lornefen.qingse.model.bean.user.WebCookieBean;
import net.lornefen.qingse.ui.main.activity.MainActivity;
import net.lornefen.qingse.utils.SPManager;
import net.lornefen.qingse.widget.CommonToolbar;

public class WebActivity extends SimpleActivity {

    @BindView(R.id.toolbar)
    CommonToolbar mToolbar;
    @BindView(net.lornefen.qingse.R.id.web_view)
    WebView webView;

    /**
     * Launches with cookie syncing off and no "type" extra, so the back arrow only finishes.
     */
    public static void start(Context context, ProtocolBean bean){
        Intent intent = new Intent();
        intent.setClass(context, WebActivity.class);
        intent.putExtra("data", bean);
        intent.putExtra("isCookie", false);
        context.startActivity(intent);
    }

    /**
     * Like the two-argument form, but also stores type; a value of "5" makes the back arrow open
     * MainActivity before finishing.
     */
    public static void start(Context context, ProtocolBean bean,String type){
        Intent intent = new Intent();
        intent.setClass(context, WebActivity.class);
        intent.putExtra("data", bean);
        intent.putExtra("isCookie", false);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    /**
     * Lets the caller turn cookie syncing on; no "type" extra is set.
     */
    public static void start(Context context, ProtocolBean bean, boolean isCookie){
        Intent intent = new Intent();
        intent.setClass(context, WebActivity.class);
        intent.putExtra("data", bean);
        intent.putExtra("isCookie", isCookie);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return net.lornefen.qingse.R.layout.activity_web;
    }

    @Override
    protected void initEventAndData() {
        mToolbar.setNavigationOnClickListener(v->{
            if (TextUtils.equals("5",getIntent().getStringExtra("type"))){
                startActivity(new Intent(mContext, MainActivity.class));
            }
            finish();
        });

        // Every start helper sets "data"; a launch without it leaves the bean null and getTitle
        // below throws.
        ProtocolBean protocolBean = getIntent().getParcelableExtra("data");
        boolean isCookie = getIntent().getBooleanExtra("isCookie", false);
        mToolbar.setTitle(protocolBean.getTitle());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Cookies are written before loadUrl so the first request already sees them.
        if(isCookie){
            syncCookie(protocolBean.getUrl(), SPManager.getWebCookieBean(this));
        }
        webView.loadUrl(protocolBean.getUrl());
    }

    private void syncCookie(String url, List<WebCookieBean> list){
        // createInstance has to run before CookieSyncManager.getInstance() is used on the
        // pre-Lollipop branch below.
        CookieSyncManager.createInstance(this);
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        // Each saved pair is written as "key=value" against the page URL; a null or empty list
        // writes nothing, but the store is still flushed.
        if(list != null && list.size() > 0){
            for(WebCookieBean bean : list){
                manager.setCookie(url, new StringBuffer().append(bean.getKey()).append("=").append(bean.getVal()).toString());
            }
        }
        // Lollipop and later persist cookies with CookieManager.flush; older releases use
        // CookieSyncManager.sync instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            manager.flush();
        }else {
            CookieSyncManager.getInstance().sync();
        }
    }
}
