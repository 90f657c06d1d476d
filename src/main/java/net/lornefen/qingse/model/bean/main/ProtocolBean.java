/*
 * Lets a page description travel inside an Intent or Bundle: writeToParcel writes title then url,
 * and the Parcel constructor reached through CREATOR reads them back in the same order.
 */
package net.lornefen.qingse.model.bean.main;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A web page to open in WebActivity: its title and address.
 */
public class ProtocolBean implements Parcelable {

    private String title;
    private String url;

    public ProtocolBean() {
    }

    /**
     * The read order must match writeToParcel. Swapping one side alone would put the title into
     * url and the url into title.
     */
    protected ProtocolBean(Parcel in) {
        title = in.readString();
        url = in.readString();
    }

    public static final Creator<ProtocolBean> CREATOR = new Creator<ProtocolBean>() {
        @Override
        public ProtocolBean createFromParcel(Parcel in) {
            return new ProtocolBean(in);
        }

        @Override
        public ProtocolBean[] newArray(int size) {
            return new ProtocolBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
    }
}
