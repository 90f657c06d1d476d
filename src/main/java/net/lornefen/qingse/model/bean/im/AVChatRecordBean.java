/*
 * Carries a second count, a money amount and a price, and can be written to and rebuilt from an
 * Android Parcel. writeToParcel and the Parcel constructor must keep the same field order (long,
 * float, int), or the values read back come out shifted.
 */
package net.lornefen.qingse.model.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

public class AVChatRecordBean implements Parcelable {

    private long second;
    private float money;
    private int price;

    public long getSecond() {
        return second;
    }

    /**
     * Takes an int even though the field and getter are long, so only values in int range can be
     * set through here.
     */
    public void setSecond(int second) {
        this.second = second;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.second);
        dest.writeFloat(this.money);
        dest.writeInt(this.price);
    }

    public AVChatRecordBean() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    protected AVChatRecordBean(Parcel in) {
        this.second = in.readLong();
        this.money = in.readFloat();
        this.price = in.readInt();
    }

    /**
     * The Parcelable contract needs this; Android calls it to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<AVChatRecordBean> CREATOR = new Creator<AVChatRecordBean>() {
        @Override
        public AVChatRecordBean createFromParcel(Parcel source) {
            return new AVChatRecordBean(source);
        }

        @Override
        public AVChatRecordBean[] newArray(int size) {
            return new AVChatRecordBean[size];
        }
    };
}
