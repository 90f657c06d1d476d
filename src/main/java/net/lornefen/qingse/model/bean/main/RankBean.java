/*
 * Models one ranking entry for display. Fields hold strings as received, and several getters
 * reshape them. getCharm scales total to a whole number. getStatus maps is_disturb and status to
 * three labels by the same rule IndexBean uses. getLocality keeps only the city part, and the
 * image getters route URLs through ImageUtil.
 */
package net.lornefen.qingse.model.bean.main;

import net.lornefen.qingse.utils.ImageUtil;

public class RankBean {
    private String total;
    private String user_id;
    private String nickname;
    private String head_img;
    private String status;
    private String is_disturb;
    private String locality;
    private String score;
    private String is_compere;
    private String bind_id;
    private String price;
    private String photo_background;

    public String getTotal() {
        return total;
    }

    public String getCharm() {
        // Parses total as a float, multiplies by 100 and formats with no decimals, so "0.856"
        // gives "86". A null or non-numeric total throws from Float.parseFloat.
        return String.format("%.0f", Float.parseFloat(total) * 100);
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSmallAvatar() {
        // getHead_img returns the raw URL; this getter asks ImageUtil for the 100X100 variant.
        return ImageUtil.getImageBySize(head_img, "!100X100");
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getStatus() {
        // Only is_disturb "0" allows 空闲 (status "1") or 在聊 (status "2"). Everything else, null
        // included, gives 勿扰.
        if ("0".equals(is_disturb) && "1".equals(status)) {
            return "空闲";
        } else if ("0".equals(is_disturb) && "2".equals(status)) {
            return "在聊";
        }
        return "勿扰";
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_disturb() {
        return is_disturb;
    }

    public void setIs_disturb(String is_disturb) {
        this.is_disturb = is_disturb;
    }

    public String getLocality() {
        // Expects "province-city" and returns the city; without a dash the whole value is
        // returned, and null gives an empty string.
        if (locality == null) {
            return "";
        }
        String[] parts = locality.split("-");
        // "Zhejiang-Hangzhou" gives "Hangzhou". With more dashes, only the second part is kept, so
        // "a-b-c" gives "b".
        return parts.length > 1 ? parts[1] : locality;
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

    public String getIs_compere() {
        return is_compere;
    }

    public void setIs_compere(String is_compere) {
        this.is_compere = is_compere;
    }

    public String getBind_id() {
        return bind_id;
    }

    public void setBind_id(String bind_id) {
        this.bind_id = bind_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPhoto_background() {
        // Uses ImageUtil.getRealUrl rather than a sized variant, unlike the avatar getter.
        return ImageUtil.getRealUrl(photo_background);
    }

    public void setPhoto_background(String photo_background) {
        this.photo_background = photo_background;
    }
}
