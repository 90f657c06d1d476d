/*
 * Builds a second RetrofitHelper through DaggerAppComponent with fresh modules. It wires that
 * helper into a RecommendAnchorListPresenter whose view is a dynamic proxy recording the last
 * method and its first argument. All connections are routed through a MockWebServer acting as an
 * HTTP proxy. Each test queues JSON answers, triggers a presenter call, and pumps the looper with
 * awaitView until the proxy view is hit. It then checks what the view received or what the server
 * recorded; the user id and token saved in setUp feed the signed Subscriber header.
 */
package net.lornefen.qingse.model.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.seltetix.library.utils.StringUtil;

import net.lornefen.qingse.AppRunner;
import net.lornefen.qingse.app.App;
import net.lornefen.qingse.di.component.DaggerAppComponent;
import net.lornefen.qingse.di.module.AppModule;
import net.lornefen.qingse.di.module.HttpModule;
import net.lornefen.qingse.model.bean.index.HomeRecommendAnchorList;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.RecommendAnchorListPresenter;
import net.lornefen.qingse.presenter.contract.RecommendAnchorListContract;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The HTTP rules the jobs rest on, with a mock server answering a RetrofitHelper built as App
 * builds it: the envelope, the signed header and form, the added headers, and the one-second
 * guard against the same form sent twice.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRulesTest {
    private final MockWebServer server = new MockWebServer();
    private ProxySelector oldSelector;
    private RecommendAnchorListPresenter presenter;
    /** The last call the view received: method name and argument. */
    private String called;
    /**
     * First argument of that call; null for a call without arguments.
     */
    private Object arg;

    @Before
    public void setUp() throws IOException {
        server.start();
        // The Apis' HOST is fixed when an interface is first loaded, and the other tests of this
        // JVM need it at the server stand-in, so HOST stays there and every connection is sent
        // through the mock server as an HTTP proxy instead.
        AppRunner.startServer();
        // The app's own client (static, for the whole JVM) keeps the selector it was built with.
        App.getAppComponent().retrofitHelper();
        // Saved so tearDown can restore it for the other tests in this JVM.
        oldSelector = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<java.net.Proxy> select(URI uri) {
                // Sends every URI, whatever its host, to the mock server, which answers proxied
                // requests from its queue.
                return Collections.singletonList(new java.net.Proxy(java.net.Proxy.Type.HTTP,
                        new InetSocketAddress(server.getHostName(), server.getPort())));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        // Built after the proxy selector is set, so this helper's client is the one that goes
        // through it.
        RetrofitHelper helper = DaggerAppComponent.builder()
                .appModule(new AppModule((App) RuntimeEnvironment.getApplication()))
                .httpModule(new HttpModule()).build().retrofitHelper();
        presenter = new RecommendAnchorListPresenter(helper);
        // Any call to the view, whatever the method, only records its name and first argument and
        // returns null.
        presenter.attachView((RecommendAnchorListContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{RecommendAnchorListContract.View.class}, (p, method, args) -> {
                    called = method.getName();
                    arg = args == null ? null : args[0];
                    return null;
                }));
        // Read when requests are built, for the Subscriber header checked below.
        Preferences.saveUserId("42");
        Preferences.saveUserToken("token-42");
    }

    @After
    public void tearDown() throws IOException {
        presenter.detachView();
        // Restoring the selector before shutdown returns later tests to direct connections.
        ProxySelector.setDefault(oldSelector);
        server.shutdown();
    }

    private void answer(String json) {
        // Each queued answer serves exactly one request, in queue order.
        server.enqueue(new MockResponse().setBody(json));
    }

    /** Pumps the main looper until the view is called, up to 5 s. */
    private String awaitView() {
        // Reset first so a call left over from an earlier step is not taken for this one; returns
        // null after 5 s without a call.
        called = null;
        long end = System.currentTimeMillis() + 5000;
        while (called == null && System.currentTimeMillis() < end) {
            AppRunner.run(20);
        }
        return called;
    }

    private static Map<String, String> form(RecordedRequest request) throws IOException {
        Map<String, String> fields = new HashMap<>();
        // Reads the whole body once as UTF-8 and decodes each key and value; the limit of 2 keeps
        // any '=' inside a value.
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return fields;
    }

    @Test
    public void successHandsDataOnAndErrorCodesReachTheViewAsErrors() {
        answer("{\"code\":200,\"msg\":\"ok\",\"data\":{\"filterIds\":\"7,8\",\"list\":[{},{}]}}");
        presenter.getAnchorToOnce();
        assertEquals("showContent", awaitView());
        // The data object reaches showContent as a HomeRecommendAnchorList, with the two empty
        // list objects kept as two entries.
        assertEquals("7,8", ((HomeRecommendAnchorList) arg).getFilterIds());
        assertEquals(2, ((HomeRecommendAnchorList) arg).getList().size());

        // Each call below sends another form, so the one-second guard lets it through.
        answer("{\"code\":401,\"msg\":\"登录已失效\"}");
        presenter.filterAnchor("a", null);
        assertEquals("showError", awaitView());
        assertEquals("登录已失效", arg);

        answer("{\"code\":500}");
        presenter.filterAnchor("b", null);
        assertEquals("showError", awaitView());
        // A failing code with no msg falls back to the generic unknown-error text.
        assertEquals("未知错误", arg);

        // 351 stays silent: an empty message.
        answer("{\"code\":351,\"msg\":\"余额不足\"}");
        presenter.filterAnchor("c", null);
        assertEquals("showError", awaitView());
        assertEquals("", arg);

        // An HTTP 500 status, unlike a 200 carrying code 500, ends as the network failure message.
        server.enqueue(new MockResponse().setResponseCode(500));
        presenter.filterAnchor("d", null);
        assertEquals("showError", awaitView());
        assertEquals("网络连接失败，请稍后重试", arg);
    }

    @Test
    public void requestsCarryTheSignedFormAndHeaders() throws Exception {
        answer("{\"code\":200,\"data\":{}}");
        presenter.filterAnchor("", "北京");
        assertEquals("showContent", awaitView());
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        // The trailing space pins the end of the path, since the request line goes on with the
        // HTTP version.
        assertTrue(request.getRequestLine(), request.getRequestLine().contains("/home/getCompereHost "));

        Map<String, String> form = form(request);
        assertEquals("1", form.get("page"));
        assertEquals("20", form.get("num"));
        assertEquals("北京", form.get("locality"));
        // An empty value is neither sent nor signed.
        assertFalse(form.containsKey("label"));
        assertNotNull(form.get("nonce"));
        String sign = form.remove("sign");
        // Checks the sign by recomputing it over every other field, nonce and timestamp included,
        // with the library's own routine.
        assertEquals(StringUtil.getSignString(form), sign);

        // Subscriber: the sign over userId, userToken and the form's timestamp, then "-" userId.
        Map<String, String> header = new HashMap<>();
        header.put("userId", "42");
        header.put("userToken", "token-42");
        header.put("timestamp", form.get("timestamp"));
        assertEquals(StringUtil.getSignString(header) + "-42", request.getHeader("Subscriber"));

        assertEquals("100", request.getHeader("Version"));
        assertEquals("huawei", request.getHeader("Channels"));
        // Joins brand, model and Android release with '|', as Robolectric's Build reports them.
        assertEquals(Build.BRAND + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE, request.getHeader("Devices"));
    }

    @Test
    public void theSameFormTwiceWithinASecondIsCancelled() throws Exception {
        answer("{\"code\":200,\"data\":{}}");
        presenter.getAnchorToOnce();
        assertEquals("showContent", awaitView());

        // Timestamp, nonce and sign differ, but they are left out of the comparison.
        presenter.getAnchorToOnce();
        // The cancelled second request reaches the view as the network failure message and never
        // reaches the server, as the request count below shows.
        assertEquals("showError", awaitView());
        assertEquals("网络连接失败，请稍后重试", arg);

        // Waiting a little over the one-second window lets the same form through again.
        AppRunner.run(1100);
        answer("{\"code\":200,\"data\":{}}");
        presenter.getAnchorToOnce();
        assertEquals("showContent", awaitView());
        assertEquals(2, server.getRequestCount());
        assertNotNull(server.takeRequest(1, TimeUnit.SECONDS));
        assertNotNull(server.takeRequest(1, TimeUnit.SECONDS));
        // A third request within 100 ms would mean the cancelled call was sent after all.
        assertNull(server.takeRequest(100, TimeUnit.MILLISECONDS));
    }
}
