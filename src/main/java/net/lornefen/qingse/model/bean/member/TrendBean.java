/*
 * Models a post read from JSON, with @SerializedName mapping snake_case keys to these fields, and
 * derives display values from the raw strings. The pictures string packs several values separated
 * by "|". For a video post, meaning one with a non-empty videoId, the first part is the cover and
 * the second is the video address; for other posts each part is an image. The status, time,
 * like-flag and background getters convert the stored values when read, while setIsLike stores the
 * flag back in its raw "1"/"0" form.
 */
package net.lornefen.qingse.model.bean.member;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.lornefen.qingse.utils.DateUtil;
import net.lornefen.qingse.utils.ImageUtil;

public class TrendBean {

    private String id;
    @SerializedName("user_id")
    private String userId;
    private String nickname;
    @SerializedName("head_img")
    private String avatar;
    private String title;
    /**
     * Raw "|"-separated string; its parts are read by position in getVideoCover and getVideoUrl,
     * or as a whole list in getPictures.
     */
    @SerializedName("photo_wall")
    private String pictures;
    @SerializedName("photo_background")
    private String background;
    private String location;
    private String status;
    @SerializedName("createtime")
    private String createTime;
    @SerializedName("gift_num")
    private String giftNum;
    @SerializedName("like_num")
    private String likeNum;
    @SerializedName("is_like")
    private String isLike;
    @SerializedName("video_id")
    private String videoId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isVideo(){
        return !TextUtils.isEmpty(videoId);
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * "a.jpg|b.mp4" gives "a.jpg". An input of only separators such as "|" splits to an empty
     * array, since Java drops trailing empty strings, so the raw string is returned instead.
     */
    public String getVideoCover(){
        if (isVideo() && !TextUtils.isEmpty(pictures)){
            String[] pics=pictures.split("\\|");
            return pics.length>0?pics[0]:pictures;
        }
        return "";
    }

    /**
     * "a.jpg|b.mp4" gives "b.mp4", while a lone "a.jpg" has no second part and gives "".
     */
    public String getVideoUrl(){
        if (isVideo() && !TextUtils.isEmpty(pictures)){
            String[] pics=pictures.split("\\|");
            return pics.length>1?pics[1]:"";
        }
        return "";
    }

    @Override
    public String toString() {
        return "TrendBean{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", title='" + title + '\'' +
                ", pictures='" + pictures + '\'' +
                ", location='" + location + '\'' +
                ", status='" + status + '\'' +
                ", createTime='" + createTime + '\'' +
                ", giftNum='" + giftNum + '\'' +
                ", likeNum='" + likeNum + '\'' +
                ", isLike='" + isLike + '\'' +
                '}';
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    /**
     * Stores the same "1"/"0" form that getIsLike tests for.
     */
    public void setIsLike(boolean isLike) {
        this.isLike = isLike?"1":"0";
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A video post returns a one-element list holding getVideoUrl(), which may be "". The
     * Arrays.asList result is fixed-size, so add or remove on it throws, while the empty case
     * returns a growable ArrayList.
     */
    public List<String> getPictures() {
        if (isVideo()){
            return Collections.singletonList(getVideoUrl());
        }
        if (TextUtils.isEmpty(pictures)){
            return new ArrayList<>();
        }
        return Arrays.asList(pictures.split("\\|"));
    }

    public String getLocation() {
        return location;
    }

    /**
     * Only "0" maps to the pending-review label; any other value, including null, gives "".
     */
    public String getStatus() {
        return "0".equals(status)?"待审核":"";
    }

    public String getCreateTime() {
        // createTime holds seconds and is multiplied by 1000 to get milliseconds before being
        // compared with the current time. Long.parseLong throws NumberFormatException on a null or
        // non-numeric value.
        return DateUtil.distanceOfTimeInWords(Long.parseLong(createTime)*1000,System.currentTimeMillis(),"MM-dd",10);
    }

    public String getGiftNum() {
        return giftNum;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public boolean getIsLike() {
        // The isEmpty check guards against null, and only the exact string "1" counts as liked.
        return !TextUtils.isEmpty(isLike) && isLike.equals("1");
    }

    public String getBackground() {
        return ImageUtil.getRealUrl(background);
    }
}
