/*
 * Shared constants: storage paths, preference keys, image-picker request codes, avatar size
 * suffixes, page size and hotfix keys. PATH_DATA is computed at class load from App.getInstance(),
 * so this class must not be loaded before App.onCreate sets the instance; PATH_CACHE builds on
 * PATH_DATA.
 */
package net.lornefen.qingse.app;

import android.os.Environment;

import java.io.File;

/**
 * 常量类
 */
public class Constants {

    // 全局路径
    public static final String PATH_DATA = App.getInstance().getCacheDir().getAbsolutePath() + File.separator + "data";
    // 缓存默认目录
    public static final String PATH_CACHE = PATH_DATA + "/NetCache";
    // SDCard目录
    public static final String PATH_SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "xtw" + File.separator + "LiaoQu";

    /**
     * These values are the stored key names, so renaming one leaves data saved under the old name
     * unreachable.
     */
    public static final String SP_LIKE_POINT = "like_point";
    public static final String SP_AUTO_CACHE = "auto_cache";
    public static final String SP_NIGHT_MODE = "night_mode";
    public static final String SP_NO_IMAGE = "no_image";
    public static final String SP_MANAGER_POINT = "manager_point";
    public static final String SP_VERSION_POINT = "version_point";
    public static final String SP_CURRENT_ITEM = "current_item";

    public static final String USER_TOKEN = "userToken";//缓存上次登录的token数据
    public static final String BIND_ID = "bindId";
    public static final String BIND_TOKEN = "bindToken";
    public static final String USER_ID = "userId";
    public static final String KEY_BG_VERSION = "bgVersion";
    public static final String KEY_KEYWORD_VERSION = "keywordVersion";
    public static final String KEY_BG = "bgUrls";
    public static final String KEY_KEYWORD = "keywords";
    public static final String KEY_USER_LOGGED = "isLogged";
    public static final String KEY_HAS_LAUNCHED = "hasLaunched";
    public static final String KEY_OSS_PATH = "ossPath";
    public static final String KEY_IS_COMPERE = "isCompere";
    public static final String KEY_IS_DISTURB = "isDisturb";
    public static final String KEY_MESSAGE_TIP = "messageTip";
    public static final String KEY_MAIN_TIP = "mainTip";
    public static final String KEY_AVCHAT_TIP = "avchatTip";

    public static final int FROM_RECORD = 3;

    //照片选择Code
    public static final int CODE_SELECT_AVATAR = 1001;
    /**
     * Picker request codes run from 1001 to 1005 and must stay distinct so each result can be told
     * apart.
     */
    public static final int CODE_SELECT_FRONT = 1002;
    public static final int CODE_SELECT_CARD = 1003;
    public static final int CODE_SELECT_CARD_FRONT = 1004;
    public static final int CODE_SELECT_CARD_BACK = 1005;

    /**
     * Each size suffix ends with a dot.
     */
    public static final String AVATAR_SIZE_100 = "_100_100.";
    public static final String AVATAR_SIZE_300 = "_300_300.";
    public static final String AVATAR_SIZE_600 = "_600_600.";
    public static final String AVATAR_SIZE_750 = "_750_1150.";

    /**
     * Page size kept as the string "20", not as an int.
     */
    public static final String NUMBER_PER_PAGE = "20";

    public static final String USER_SESSION = "user_session";
    /**
     * Preferences key for a long holding epoch milliseconds; App.isSameDay compares its day with
     * today.
     */
    public static final String HOTFIX_TIME = "hotfixTime";
    public static final String HOTFIX_LIMIT = "hotfixLimit";

    public static final String BUGLY_ID_RELEASE = "YOUR_BUGLY_APP_ID";

}
