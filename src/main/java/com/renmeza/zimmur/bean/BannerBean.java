/*
 * Carries one advertising banner, which can be passed between components either as a Parcel or
 * through Java serialization.
 */
package com.renmeza.zimmur.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Parcelable so a banner can be put into an Intent or Bundle directly; Serializable because lists
 * of banners (and goods holding them) are put into Bundles as Serializable.
 */
public class BannerBean implements Parcelable, Serializable {
    public long adId;
    public String title;
    public String image;
    public String adType;
    public long moduleId;
    public String dataId;
    public String url;
    public int createDate;



    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(adId);
        parcel.writeString(title);
        parcel.writeString(image);
        parcel.writeString(adType);
        parcel.writeLong(moduleId);
        parcel.writeString(dataId);
        parcel.writeString(url);
        parcel.writeInt(createDate);

    }

    /**
     * Android uses this to rebuild banners from a Parcel; newArray only allocates an array of
     * nulls and fills nothing.
     */
    public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
        @Override
        public BannerBean createFromParcel(Parcel source) {
            return new BannerBean(source);
        }

        @Override
        public BannerBean[] newArray(int size) {
            return new BannerBean[size];
        }
    };

    /**
     * Private, so the only way to build a banner from a Parcel is through CREATOR.
     */
    private BannerBean(Parcel in) {
        adId = in.readLong();
        title = in.readString();
        image = in.readString();
        adType = in.readString();
        moduleId = in.readLong();
        dataId = in.readString();
        url = in.readString();
        createDate = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
