/*
 * Request body filled through setters and turned into parameters by addParams, which first runs
 * BaseRequest's own parameters and then adds the form in a fixed order. Every field is sent as a
 * string; height and weight are ints converted with String.valueOf.
 */
package net.lornefen.qingse.model.bean.user;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

/**
 * Signed body of updateIdentInfo: the verification form; empty values are not sent.
 */
public class IdentReqBean extends BaseRequest {

    private String nickname;
    private String sex;
    /**
     * An int, unlike the string height of the answers, so set it from a parsed value.
     */
    private int height;
    private int weight;
    private String birthday;
    private String locality;
    private String introduce;
    private String labelCode;
    private String real;
    private String video;
    private String photo;
    private String videoCode;

    @Override
    public void addParams() {
        // Keeps BaseRequest's parameters; without this call only the form fields below would be
        // added.
        super.addParams();
        addParam("nickname", nickname);
        addParam("sex", sex);
        // An unset int is 0, so String.valueOf gives "0" rather than null; for example, a form
        // with no height set gives "0".
        addParam("height", String.valueOf(height));
        addParam("weight", String.valueOf(weight));
        addParam("birthday", birthday);
        addParam("locality", locality);
        addParam("introduce", introduce);
        addParam("labelCode", labelCode);
        addParam("real", real);
        addParam("video", video);
        addParam("photo", photo);
        addParam("videoCode", videoCode);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setLabelCode(String labelCode) {
        this.labelCode = labelCode;
    }

    public void setReal(String real) {
        this.real = real;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setVideoCode(String videoCode) {
        this.videoCode = videoCode;
    }
}
