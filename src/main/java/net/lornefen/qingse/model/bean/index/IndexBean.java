/*
 * Models one user card in a multi-type list. It keeps raw string fields, with user_label mapped to
 * userLabel by Gson, and its getters turn them into display text. getStatus combines is_disturb
 * and status into one of three labels. isFree tests for the 空闲 label, and getItemType maps that to
 * FREE or NORMAL so the adapter can pick a layout. Image getters ask ImageUtil for sized variants
 * of the stored URLs.
 */
package net.lornefen.qingse.model.bean.index;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import net.lornefen.qingse.utils.ImageUtil;

public class IndexBean implements MultiItemEntity {
    /**
     * Item types returned by getItemType: FREE when isFree is true, NORMAL otherwise.
     */
    public static final int FREE = 0;
    public static final int NORMAL = 1;
    private String user_id;
    private String nickname;
    private String head_img;
    private String photo_background;
    private String status;
    private String is_disturb;
    private String locality;
    private String score;
    private String level;
    private String bind_id;
    private String is_compere;
    private String locality_city;
    private String introduce;
    private String rate;
    private String price;
    @SerializedName("user_label")
    private String userLabel;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Returns the stored head_img unchanged, whereas getHead_img asks ImageUtil for the 600X600
     * variant.
     */
    public String getAvatar() {
        return head_img;
    }

    public String getHead_img() {
        return ImageUtil.getImageBySize(head_img, "!600X600");
    }

    public String getAvatar300() {
        return ImageUtil.getImageBySize(head_img, "!300X300");
    }

    public String getSmallAvatar() {
        return ImageUtil.getImageBySize(head_img, "!100X100");
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getStatus() {
        // is_disturb must be "0" to get either of the first two labels. Any other is_disturb, or a
        // status other than "1" or "2" (null included), falls through to 勿扰. For example,
        // is_disturb "0" with status "2" gives 在聊.
        if ("0".equals(is_disturb) && "1".equals(status)) {
            return "空闲";
        } else if ("0".equals(is_disturb) && "2".equals(status)) {
            return "在聊";
        }
        return "勿扰";
    }

    public boolean isFree() {
        // Compares against getStatus's label rather than the raw fields, so it is true only when
        // is_disturb is "0" and status is "1".
        return TextUtils.equals("空闲", getStatus());
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_disturb() {
        return is_disturb;
    }

    public boolean isCompere() {
        // Any value other than "0", including null, counts as compere.
        return !"0".equals(is_compere);
    }

    public void setIs_disturb(String is_disturb) {
        this.is_disturb = is_disturb;
    }

    public String getLocality() {
        // A null or empty locality shows as 保密 instead of a blank.
        if (TextUtils.isEmpty(locality)) {
            return "保密";
        }
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getLevel() {
        // Prefixes the raw level with VIP, so a level of "3" gives "VIP3".
        return "VIP" + level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getBind_id() {
        return bind_id;
    }

    public void setBind_id(String bind_id) {
        this.bind_id = bind_id;
    }

    public String getCity() {
        // Returns the part after the first dash, so "Guangdong-Shenzhen" gives "Shenzhen". "A-"
        // splits to a single element, so the whole "A-" is returned. Null or empty gives "" rather
        // than getLocality's 保密.
        if (!TextUtils.isEmpty(locality)) {
            if (locality.contains("-")) {
                String[] sArray = locality.split("-");
                return sArray.length < 2 ? locality : sArray[1];
            }
            return locality;
        }
        return "";
    }

    public String getLocality_city() {
        return locality_city;
    }

    public void setLocality_city(String locality_city) {
        this.locality_city = locality_city;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getPrice() {
        return price + "";
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRate() {
        // A null or empty rate yields an empty string instead of a percentage.
        if (TextUtils.isEmpty(rate))
            return "";
        // Reads the rate as a decimal: "1.0" gives "100%", "0.85" gives "85%", "0.5" gives "50%".
        return new BigDecimal(rate).movePointRight(2).stripTrailingZeros().toPlainString() + "%";
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getLabelString() {
        return userLabel;
    }

    public List<String> getUserLabel() {
        // Splits the comma-joined labels, so "a,b" gives [a, b]. The list returned by
        // Arrays.asList is fixed-size and cannot be added to.
        return Arrays.asList(userLabel.split(","));
    }

    public void setUserLabel(String userLabel) {
        this.userLabel = userLabel;
    }

    public String getPhoto_background() {
        return ImageUtil.getImageBySize(photo_background, "!600X600");
    }

    public void setPhoto_background(String photo_background) {
        this.photo_background = photo_background;
    }

    @Override
    public int getItemType() {
        // Free users get FREE; every other status gets NORMAL.
        return !isFree() ? NORMAL : FREE;
    }
}
