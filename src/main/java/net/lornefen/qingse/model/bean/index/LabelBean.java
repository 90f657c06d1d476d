/*
 * Lets a label travel inside an Intent or Bundle: writeToParcel flattens it, and the Parcel
 * constructor, reached through CREATOR, rebuilds it field by field.
 */
package net.lornefen.qingse.model.bean.index;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user label; checked is the screen's selection and travels with the label between screens.
 */
public class LabelBean implements Parcelable {

    private String code;
    private String name;
    private boolean checked;

    public LabelBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: code, name, then checked as one byte.
     * Changing either side alone shifts every later field.
     */
    protected LabelBean(Parcel in) {
        code = in.readString();
        name = in.readString();
        checked = in.readByte() != 0;
    }

    public static final Creator<LabelBean> CREATOR = new Creator<LabelBean>() {
        @Override
        public LabelBean createFromParcel(Parcel in) {
            return new LabelBean(in);
        }

        @Override
        public LabelBean[] newArray(int size) {
            return new LabelBean[size];
        }
    };

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        // The boolean goes as a single byte: checked true is written as 1, and the constructor's
        // != 0 test reads it back as true.
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}
