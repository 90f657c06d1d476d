/*
 * Sends a single on/off "state" flag after the base parameters.
 */
package net.lornefen.qingse.model.http.request.user;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

public class DisturbRequest extends BaseRequest {

    private String state;

    public DisturbRequest(boolean state) {
        // true becomes "1" and false becomes "0", so the parameter is always one of those two
        // strings.
        this.state = state ? "1" : "0";
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put("state",state);
    }
}
