/*
 * Builds a price update request that sends the given string under "price" after the base
 * parameters, with no check.
 */
package net.lornefen.qingse.model.http.request.user;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

public class UpdatePriceRequest extends BaseRequest {

    private String price;

    public UpdatePriceRequest(String price) {
        this.price = price;
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put("price", price);
    }

}
