/*
 * Sets up the app's HTTP stack: one shared OkHttpClient with a 50 MiB disk cache, a chain of
 * header, cookie and duplicate-submission interceptors, and TLS that trusts only a certificate
 * bundled in the assets. Six Retrofit instances are built from that client and a shared
 * Retrofit.Builder. Each takes its base URL from an API interface's HOST and is told apart by a
 * qualifier annotation. Each API interface is then created from its matching Retrofit. The
 * provides methods are singletons, so interceptor state and the cookie kept in the "session"
 * SharedPreferences serve every request.
 */
package net.lornefen.qingse.di.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import net.lornefen.qingse.app.App;
import net.lornefen.qingse.app.Constants;
import net.lornefen.qingse.di.qualifier.EvaluateUrl;
import net.lornefen.qingse.di.qualifier.GuildUrl;
import net.lornefen.qingse.di.qualifier.MemberUrl;
import net.lornefen.qingse.di.qualifier.RelationUrl;
import net.lornefen.qingse.di.qualifier.SystemUrl;
import net.lornefen.qingse.di.qualifier.UserUrl;
import net.lornefen.qingse.model.http.api.EvaluateApis;
import net.lornefen.qingse.model.http.api.GuildApis;
import net.lornefen.qingse.model.http.api.MemberApis;
import net.lornefen.qingse.model.http.api.RelationApis;
import net.lornefen.qingse.model.http.api.SystemApis;
import net.lornefen.qingse.model.http.api.UserApis;
import net.lornefen.qingse.utils.SystemUtil;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Http客户端
 */

@dagger.Module
public class HttpModule {
    /**
     * Maps a URL-plus-form-fields key to the time in milliseconds it was last sent; the
     * duplicate-form interceptor in provideClient reads and writes it.
     */
    Map<String, Long> map = new HashMap<>();
    /**
     * Lenient mode lets the converter accept JSON that strict Gson parsing would reject; this one
     * instance is shared by all six Retrofit instances.
     */
    Gson gson = new GsonBuilder().setLenient().create();

    @Provides
    @Singleton
    Retrofit.Builder provideRetrofitBuilder() {
        // Singleton, so each of the six Retrofit provides methods receives this same builder
        // object.
        return new Retrofit.Builder();
    }

    @Provides
    @Singleton
    OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    @Provides
    @UserUrl
    @Singleton
    Retrofit provideUserRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return createRetrofit(builder, client, UserApis.HOST);
    }

    @Provides
    @SystemUrl
    @Singleton
    Retrofit provideSystemRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return createRetrofit(builder, client, SystemApis.HOST);
    }

    @Provides
    @EvaluateUrl
    @Singleton
    Retrofit provideEvaluateRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return createRetrofit(builder, client, EvaluateApis.HOST);
    }

    @Provides
    @MemberUrl
    @Singleton
    Retrofit provideMemberRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return createRetrofit(builder, client, MemberApis.HOST);
    }

    @Provides
    @GuildUrl
    @Singleton
    Retrofit provideGuildRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return createRetrofit(builder, client, GuildApis.HOST);
    }

    @Provides
    @RelationUrl
    @Singleton
    Retrofit provideRelationRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return createRetrofit(builder, client, RelationApis.HOST);
    }

    @Provides
    @Singleton
    OkHttpClient provideClient(OkHttpClient.Builder builder) {
        File file;
        Cache cache;
        Interceptor interceptor_cache;
        Interceptor interceptor_dump;
        Interceptor interceptor_version;
        Interceptor interceptor_cookie;
        Interceptor interceptor_channel;
        Interceptor interceptor_device;

        builder.connectTimeout(10L, TimeUnit.SECONDS);
        file = new File(Constants.PATH_CACHE);
        // 1024 * 1024 * 50 = 52,428,800 bytes, a 50 MiB response cache under Constants.PATH_CACHE.
        cache = new Cache(file, 1024 * 1024 * 50);
        //一秒内重复提交的相同表单请求会被取消
        interceptor_dump = chain -> {
            Request request = chain.request();
            RequestBody body = request.body();
            if (body instanceof FormBody) {
                StringBuffer stringBuffer = new StringBuffer();
                String secAppendbodyToQueryString;
                // Concatenates each encoded name and value with no separator and skips any name
                // found inside the text "sign,nonce,timestamp". For example, fields a=1, b=2 and
                // sign=x give "a1b2", so requests that differ only in signature, nonce or
                // timestamp share a key.
                for (int i = 0; i < ((FormBody) body).size(); ++i) {
                    if (!"sign,nonce,timestamp".contains(((FormBody) body).encodedName(i)))
                        stringBuffer.append(((FormBody) body).encodedName(i)).append(((FormBody) body).encodedValue(i));
                }
                secAppendbodyToQueryString = stringBuffer.toString();
                // The key is the full URL followed by that field string. If the key was recorded
                // less than 1000 ms ago, the call is cancelled before being passed on; otherwise
                // the current time is stored. Only FormBody requests reach this check, and all
                // others pass straight through.
                if (map.containsKey(request.url().toString() + secAppendbodyToQueryString) && (System.currentTimeMillis() - map.get(request.url().toString() + secAppendbodyToQueryString)) < 1000) {
                    Call call = chain.call();
                    call.cancel();
                    return chain.proceed(request);
                } else {
                    map.put(request.url().toString() + secAppendbodyToQueryString, System.currentTimeMillis());
                }
            }
            return chain.proceed(request);
        };
        interceptor_cache = chain -> {
            String cacheControl;
            SharedPreferences.Editor editor;
            SharedPreferences sharedPreferences;
            Request request = chain.request();
            // With no network the request is forced to come from the cache, so an offline call can
            // only be answered from a stored response.
            if (!SystemUtil.isNetworkConnected())
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            Response response = chain.proceed(request);
            // A Set-Cookie value is saved as the "session" string only when it differs from the
            // stored one; interceptor_cookie reads it back for later requests.
            if (null != response.header("Set-Cookie")) {
                sharedPreferences = App.getInstance().getSharedPreferences("session", Context.MODE_PRIVATE);
                if (!sharedPreferences.getString("session", "").equals(response.header("Set-Cookie"))) {
                    editor = sharedPreferences.edit();
                    editor.putString("session", response.header("Set-Cookie"));
                    //commit()是同步马上保存数据；而apply()是异步不会立刻保存数据。
                    editor.apply();
                }
            }
            // A max-age of 0 makes online responses need revalidation at once. Offline, a
            // max-stale of 60*60*24*28 = 2,419,200 seconds lets cached copies be used.
            int maxAge = 0;
            // The response is rebuilt with cache headers that suit the current network state.
            if (SystemUtil.isNetworkConnected())
                response = response.newBuilder().header("Cache-Control", "public, max-age=" + maxAge).removeHeader("Pragma").build();
            else {
                int maxStale = 60 * 60 * 24 * 28;//设置缓存4周
                response = response.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).removeHeader("Pragma").build();
            }
            return response;
        };

        interceptor_cookie = chain -> {
            Request.Builder builder1 = chain.request().newBuilder();
            String cookie;
            // Empty when no session has been saved yet, and then no Cookie header is added.
            cookie = App.getInstance().getSharedPreferences("session", Context.MODE_PRIVATE).getString("session", "");
            if (!TextUtils.isEmpty(cookie)) {
                // Cuts the stored value at its last semicolon, so "sid=abc; Path=/" becomes
                // "sid=abc". With several attributes only the part after the last semicolon is
                // dropped, and a value with no semicolon is sent whole.
                int end = cookie.lastIndexOf(";");
                builder1.header("Cookie", end >= 0 ? cookie.substring(0, end) : cookie).build();
            }
            return chain.proceed(builder1.build());
        };
        interceptor_version = chain -> {
            Request.Builder builder1 = chain.request().newBuilder();
            PackageManager pm = App.getInstance().getPackageManager();
            try {
                // Uses the versionCode of this app's own package. If the lookup fails, the request
                // goes out without a Version header instead of failing.
                PackageInfo pi = pm.getPackageInfo(App.getInstance().getPackageName(), 0);
                builder1.header("Version", String.valueOf(pi.versionCode));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return chain.proceed(builder1.build());
        };
        interceptor_channel = chain -> {
            Request.Builder builder1 = chain.request().newBuilder();
            // A fixed channel name, sent unchanged on every request.
            builder1.header("Channels", "huawei");
            return chain.proceed(builder1.build());
        };
        interceptor_device = chain -> {
            Request.Builder builder1 = chain.request().newBuilder();
            builder1.header("Devices", Build.BRAND + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE);
            // Any exception while reading the Android ID is only logged, and the request is sent
            // without a DeviceId header.
            try {
                builder1.header("DeviceId", Settings.Secure.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return chain.proceed(builder1.build());
        };
        // Application interceptors run in the order added: duplicate check, device, version,
        // cookie, channel, then cache. interceptor_cache is also registered as a network
        // interceptor, so on network fetches its cookie saving and Cache-Control rewriting run at
        // both levels.
        builder.addInterceptor(interceptor_dump);
        builder.addInterceptor(interceptor_device);
        builder.addInterceptor(interceptor_version);
        builder.addInterceptor(interceptor_cookie);
        builder.addInterceptor(interceptor_channel);
        builder.addNetworkInterceptor(interceptor_cache);
        builder.addInterceptor(interceptor_cache);
        builder.cache(cache);
        //https
        InputStream certificate = null;
        try {
            // If the asset cannot be opened, certificate stays null, the error is only logged, and
            // getTrustManager below receives null.
            certificate = App.getInstance().getAssets().open("qs.cer");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The hostname check accepts one fixed name only, so a connection to any other host fails
        // even with a trusted certificate.
        builder.hostnameVerifier((hostname, session) -> "app-server.example".equals(hostname));
        try {
            // The TLS context trusts only what getTrustManager builds from the bundled
            // certificate. Any security or I/O failure stops client creation with an
            // IllegalStateException.
            X509TrustManager trustManager = getTrustManager(certificate);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
        // Final timeouts are 10 s to connect and 20 s each to read and write; the connect timeout
        // set earlier had the same value.
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(20L, TimeUnit.SECONDS);
        builder.writeTimeout(20L, TimeUnit.SECONDS);
        //错误重连
        builder.retryOnConnectionFailure(true);
        return builder.build();
    }

    @Provides
    @Singleton
    EvaluateApis provideEvaluateService(@EvaluateUrl Retrofit retrofit) {
        // The qualifier on the parameter picks the Retrofit with the matching base URL, so each
        // interface's relative paths resolve against its own host; the same holds for the five
        // methods below.
        return retrofit.create(EvaluateApis.class);
    }

    @Provides
    @Singleton
    UserApis provideUserService(@UserUrl Retrofit retrofit) {
        return retrofit.create(UserApis.class);
    }

    @Provides
    @Singleton
    SystemApis provideSystemService(@SystemUrl Retrofit retrofit) {
        return retrofit.create(SystemApis.class);
    }

    @Provides
    @Singleton
    GuildApis provideGuildService(@GuildUrl Retrofit retrofit) {
        return retrofit.create(GuildApis.class);
    }

    @Provides
    @Singleton
    MemberApis provideMemberService(@MemberUrl Retrofit retrofit) {
        return retrofit.create(MemberApis.class);
    }

    @Provides
    @Singleton
    RelationApis provideRelationService(@RelationUrl Retrofit retrofit) {
        return retrofit.create(RelationApis.class);
    }

    /**
     * Builds an X509TrustManager whose only trusted entry is the one certificate read from the
     * stream. load(null, null) starts an empty key store, so no system certificate authorities are
     * included. The stream is closed even if parsing fails.
     */
    private static X509TrustManager getTrustManager(InputStream certificate) throws GeneralSecurityException, IOException {
        KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
        keystore.load(null, null);
        try {
            keystore.setCertificateEntry("0", CertificateFactory.getInstance("X.509").generateCertificate(certificate));
        } finally {
            if (certificate != null) {
                certificate.close();
            }
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keystore);
        // Returns the first X509TrustManager the default factory yields, and throws
        // KeyStoreException if it yields none.
        for (TrustManager trustManager : tmf.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }

    /**
     * Sets this host, the shared client, the RxJava 2 call adapter and the lenient Gson converter
     * on the shared builder, then builds. The host passed in is what sets the six instances apart.
     */
    private Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient client, String host) {
        return builder.baseUrl(host).client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
    }


    /**
     * 获取HTTPS配置
     */
    protected static javax.net.ssl.SSLSocketFactory getSSLSocketFactory(Context context, InputStream certificate) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        // Builds a TLS socket factory that trusts only the given certificate, using the same
        // single-entry key store as getTrustManager; checked exceptions are logged rather than
        // rethrown.
        CertificateFactory certificateFactory = null;
        javax.net.ssl.SSLContext sSLContext = null;
        try {
            try {
                certificateFactory = CertificateFactory.getInstance("X.509");
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
            keystore.load(null, null);
            keystore.setCertificateEntry("0", certificateFactory.generateCertificate(certificate));
            if (certificate != null) {
                certificate.close();
            }
            sSLContext = SSLContext.getInstance("TLS");
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = null;
            tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keystore);
            sSLContext.init(null, tmf.getTrustManagers(), new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sSLContext.getSocketFactory();
    }
}
