/*
 * Holds a payment order's fields as strings for the client payment step.
 */
package net.lornefen.qingse.model.bean.funds;

import com.google.gson.annotations.SerializedName;

/**
 * Payment order: WeChat Pay fields, or the Alipay order string in signStr.
 */
public class RechargeBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword, so the field is named packageX and SerializedName maps it to the
     * JSON key package.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;
    /**
     * signStr is separate from sign, which belongs with the other WeChat Pay fields above.
     */
    private String signStr;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getSignStr() {
        return signStr;
    }
}
