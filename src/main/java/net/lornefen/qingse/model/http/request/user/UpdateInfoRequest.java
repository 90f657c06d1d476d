/*
 * Builds a profile update request from six user fields, added after the base parameters.
 */
package net.lornefen.qingse.model.http.request.user;

import android.text.TextUtils;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

public class UpdateInfoRequest extends BaseRequest {

    private String nickname;
    private String birthday;
    private String locality;
    private String introduce;
    private String sex;
    private String profession;

    public UpdateInfoRequest(String nickname, String birthday, String locality, String introduce, String sex, String profession) {
        this.nickname = nickname;
        this.birthday = birthday;
        this.locality = locality;
        this.introduce = introduce;
        this.sex = sex;
        this.profession = profession;
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put("nickname", nickname);
        requestParams.put("birthday", birthday);
        requestParams.put("locality", locality);
        // introduce is the only optional field. It is left out when null or empty, while every
        // other field is put even when it is null.
        if (!TextUtils.isEmpty(introduce))
            requestParams.put("introduce", introduce);
        requestParams.put("sex", sex);
        requestParams.put("profession", profession);
    }
}
