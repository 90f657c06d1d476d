/*
 * Builds image addresses from the upload base returned by HttpCode.getUploadUrl(), the images/
 * folder and a size suffix, then loads them into ImageViews through Glide with centre cropping. A
 * placeholder shows while loading and on error. Sized loaders go through getImageBySize, so a
 * missing path or base yields an empty address. Avatars and banners get their own placeholder
 * drawables, and all other loaders use the general one.
 */
package net.lornefen.qingse.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.lornefen.qingse.R;
import net.lornefen.qingse.app.HttpCode;
import net.lornefen.qingse.component.RxBus;
import net.lornefen.qingse.model.event.SystemEvent;

public class ImageUtil {
    public static String prefix = "https://cdn.example/";
    public static String imageFilePageName = "images/";
    /**
     * Size suffixes are appended verbatim after the file name; some share a value, such as
     * SIZE_AVATAR_300 and SIZE_300X300, or INDEX_RECOMMEND_OFFICIAL and INDEX_NEWLY.
     */
    public static final String SIZE_THUMBNAIL = "!600X600";
    public static final String SIZE_AVATAR_100 = "!100X100";
    public static final String SIZE_AVATAR_300 = "!300X300";

    public static final String SIZE_400X400 = "!400X400";
    public static final String SIZE_200X200 = "!200X200";
    public static final String SIZE_300X300 = "!300X300";

    public static final String INDEX_RECOMMEND_OFFICIAL = "!272X272";  //首页推荐

    public static final String INDEX_NEWLY = "!272X272"; //首页最新
    public static final String INDEX_NEWLY_COMPERE = "!336X512"; //首页最新

    public static final String INDEX_RECOMMEND = "!336X400"; //首页两排四个的主播推荐


    private static int headerPlaceholder = R.drawable.default_avatar;
    private static int imagePlaceholder = R.drawable.default_placeholder;
    private static int bannerPlaceholder = R.drawable.default_bannar;


    /**
     * 获取图片完成路径地址
     *
     * @param url
     * @return
     */
    public static String getRealUrl(String url) {
        // Empty or null input gives "", an http: or https: address is returned as is, and anything
        // else such as "a.jpg" becomes the upload base plus "images/a.jpg" with no size suffix.
        if (TextUtils.isEmpty(url))
            return "";
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return url;
        }
        return HttpCode.getUploadUrl() + imageFilePageName + url;
    }

    /**
     * 缩略图
     *
     * @param subUrl
     * @param size
     * @return
     */
    public static String getImageBySize(String subUrl, String size) {
        StringBuilder sb = new StringBuilder();
        // Each failure path logs and returns "" without throwing, so the loaders still go on to
        // call Glide with that empty string.
        if (TextUtils.isEmpty(subUrl)) {
            LogUtil.e("缺少必须的参数,subUrl为null" );
            return "";
        }
        // A missing upload base also posts SystemEvent(false) on the default RxBus for its
        // subscribers.
        if (TextUtils.isEmpty(HttpCode.getUploadUrl())) {
            RxBus.getDefault().post(new SystemEvent(false));
            LogUtil.e("缺少必须的参数,oss前缀为null");
            return "";
        }
        // For subUrl "a.jpg" and SIZE_THUMBNAIL this yields the upload base followed by
        // "images/a.jpg!600X600".
        sb.append(HttpCode.getUploadUrl()).append(imageFilePageName).append(subUrl).append(size);
        return sb.toString();
    }

    /**
     * 缩略图 头像
     *
     * @param subUrl
     * @param imageView
     */
    public static void loadAvatar(String subUrl, String size, ImageView imageView) {
        // The view is checked before any URL work, so a null view throws at once and nothing is
        // logged or requested.
        if (imageView == null) {
            throw new NullPointerException("缺少必须的参数,imageView为null");
        }
        String filePath = getImageBySize(subUrl, size);
        LogUtil.d("图片地址：" + filePath);
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        // The avatar placeholder covers both the loading state and a failed load.
        requestOptions.placeholder(headerPlaceholder).error(headerPlaceholder);
        // Glide.with on the view's context ties the request to that context's lifecycle.
        Glide.with(imageView.getContext()).load(filePath).apply(requestOptions).into(imageView);
    }

    /**
     * 缩略图
     *
     * @param subUrl 图片地址
     * @param size   图片大小
     */
    public static void loadImg(String subUrl, String size, ImageView imageView) {
        if (imageView == null) {
            throw new NullPointerException("缺少必须的参数,imageView为null");
        }
        String filePath = getImageBySize(subUrl, size);
        LogUtil.d("图片地址：" + filePath);
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        requestOptions.placeholder(imagePlaceholder).error(imagePlaceholder);
        Glide.with(imageView.getContext()).load(filePath).apply(requestOptions).into(imageView);
    }

    /**
     * 缩略图 首页bannar图
     *
     * @param subUrl 图片地址
     * @param size   图片大小
     */
    public static void loadBannarImg(String subUrl, String size, ImageView imageView) {
        if (imageView == null) {
            throw new NullPointerException("缺少必须的参数,imageView为null");
        }
        String filePath = getImageBySize(subUrl, size);
        LogUtil.d("bannar图片地址：" + filePath);
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        // Same flow as the sized loadImg, differing only in the banner placeholder.
        requestOptions.placeholder(bannerPlaceholder).error(bannerPlaceholder);
        Glide.with(imageView.getContext()).load(filePath).apply(requestOptions).into(imageView);
    }

    /**
     * 原图
     *
     * @param url
     * @param imageView
     */
    public static void loadImg(String url, ImageView imageView) {
        if (imageView == null) {
            throw new NullPointerException("缺少必须的参数,imageView为null");
        }
        // The url goes to Glide unchanged, with neither getRealUrl nor a size suffix applied, so
        // it must already be loadable as given.
        LogUtil.d("图片地址：" + url);
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        requestOptions.placeholder(imagePlaceholder).error(imagePlaceholder);
        Glide.with(imageView.getContext()).load(url).apply(requestOptions).into(imageView);
    }

    /**
     * 缩略图
     *
     * @param subUrl
     * @param size
     * @param radius
     * @param imageView
     */
    public static void loadRoundedCornersImg(String subUrl, String size, int radius, ImageView imageView) {
        if (imageView == null) {
            throw new NullPointerException("缺少必须的参数,imageView为null");
        }
        String filePath = getImageBySize(subUrl, size);
        // transforms replaces the earlier centerCrop option, cropping first and then rounding the
        // corners of the cropped frame by radius with zero margin.
        RequestOptions requestOptions = new RequestOptions().centerCrop()
                .transforms(new CenterCrop(), new RoundedCornersTransformation(radius, 0));
        requestOptions.placeholder(imagePlaceholder).error(imagePlaceholder);
        LogUtil.d("图片地址：" + filePath);
        Glide.with(imageView.getContext()).load(filePath).apply(requestOptions).into(imageView);
    }

    /**
     * 加载本地图片
     *
     * @param imgRes
     * @param imageView
     */
    public static void loadResImg(int imgRes, ImageView imageView) {
        if (imageView == null) {
            throw new NullPointerException("缺少必须的参数,imageView为null");
        }
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        requestOptions.placeholder(imagePlaceholder).error(imagePlaceholder);
        // Loads a drawable resource id bundled with the app instead of a remote address.
        Glide.with(imageView.getContext()).load(imgRes).apply(requestOptions).into(imageView);
    }

    /**
     * 加载本地图片
     *
     * @param file_path
     * @param imageView
     */
    public static void loadFilePathImg(String file_path, ImageView imageView) {
        if (imageView == null) {
            throw new NullPointerException("缺少必须的参数,imageView为null");
        }
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        requestOptions.placeholder(imagePlaceholder).error(imagePlaceholder);
        // file_path is handed to Glide unchanged, with no base or folder prefix added.
        Glide.with(imageView.getContext()).load(file_path).apply(requestOptions).into(imageView);
    }
}
