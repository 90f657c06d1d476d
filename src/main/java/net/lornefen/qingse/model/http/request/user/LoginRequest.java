/*
 * Builds a password login request. It sends the mobile number, the password after
 * StringUtil.toMD5, and stored coordinates when they exist.
 */
package net.lornefen.qingse.model.http.request.user;

import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.utils.StringUtil;

public class LoginRequest extends BaseRequest {

    private String mobile;
    private String password;
    private String lon, lat;

    public final String MOBILE = "mobile";
    public final String PASSWORD = "password";

    public LoginRequest(String mobile, String password) {
        this.mobile = mobile;
        this.password = StringUtil.toMD5(password);
        // Coordinates are read from Preferences once, when the request is built. A location saved
        // after that point is not seen by this instance.
        this.lon = Preferences.getString("lon");
        this.lat = Preferences.getString("lat");
    }


    @Override
    public void addParams() {
        super.addParams();
        requestParams.put(MOBILE, mobile);
        requestParams.put(PASSWORD, password);
        // lon and lat are each skipped only when null. An empty string is still sent, and either
        // one can be sent without the other.
        if (lon != null)
            requestParams.put("lon", lon);
        if (lat != null)
            requestParams.put("lat", lat);
    }
}
