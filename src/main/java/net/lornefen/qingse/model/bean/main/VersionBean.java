/*
 * Describes an app version record (version number, url, a force flag and a list of content lines)
 * and can be written to and rebuilt from an Android Parcel. isForce reads the int flag as a
 * boolean.
 */
package net.lornefen.qingse.model.bean.main;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VersionBean implements Parcelable {

    private int version;
    private String url;
    /**
     * There is no setter; in this class only the Parcel constructor assigns it.
     */
    private int force;
    private List<String> content;

    public boolean isForce() {
        // Any nonzero force counts as forced, not just 1.
        return force != 0;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.version);
        dest.writeString(this.url);
        dest.writeInt(this.force);
        dest.writeStringList(this.content);
    }

    public VersionBean() {
    }

    /**
     * Reads in the same order writeToParcel writes: version, url, force, then content.
     */
    protected VersionBean(Parcel in) {
        this.version = in.readInt();
        this.url = in.readString();
        this.force = in.readInt();
        // createStringArrayList reads the list that writeStringList wrote in the same position
        // after force.
        this.content = in.createStringArrayList();
    }

    public static final Parcelable.Creator<VersionBean> CREATOR = new Parcelable.Creator<VersionBean>() {
        @Override
        public VersionBean createFromParcel(Parcel source) {
            return new VersionBean(source);
        }

        @Override
        public VersionBean[] newArray(int size) {
            return new VersionBean[size];
        }
    };
}
