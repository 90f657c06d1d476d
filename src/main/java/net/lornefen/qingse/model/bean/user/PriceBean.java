/*
 * Pairs a video price string with a flag marking whether that price is the selected entry.
 */
package net.lornefen.qingse.model.bean.user;

public class PriceBean {

    private String videoPrice;
    private boolean isSelect;

    public String getVideoPrice() {
        return videoPrice;
    }

    public void setVideoPrice(String videoPrice) {
        this.videoPrice = videoPrice;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
