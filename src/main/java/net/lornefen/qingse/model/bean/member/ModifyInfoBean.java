/*
 * Read-only profile answer whose field names follow the answer's snake_case keys such as user_id
 * and head_img, unlike the camelCase of AuthenticationInfoBean; renaming a field breaks its
 * mapping.
 */
package net.lornefen.qingse.model.bean.member;

import java.util.ArrayList;
import net.lornefen.qingse.model.bean.index.LabelBean;

/**
 * Profile shown on the edit-profile screen.
 */
public class ModifyInfoBean {

    private String user_id;
    private String nickname;
    private String head_img;
    private String sex;
    private String birthday;
    /**
     * Height and weight arrive as strings, while IdentReqBean expects ints, so parse them before
     * copying them across.
     */
    private String height;
    private String weight;
    private String locality;
    private String introduce;
    /**
     * Labels as Parcelable LabelBean items, with checked taken from the answer.
     */
    private ArrayList<LabelBean> label;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getLocality() {
        return locality;
    }

    public String getIntroduce() {
        return introduce;
    }

    public ArrayList<LabelBean> getLabel() {
        return label;
    }
}
