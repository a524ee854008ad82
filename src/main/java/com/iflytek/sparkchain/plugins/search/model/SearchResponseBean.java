/*
 * Carries three strings through a Parcel. writeToParcel and the Parcel constructor must handle g,
 * h and i in the same order, and CREATOR is the hook Android uses to rebuild instances and arrays.
 */
package com.iflytek.sparkchain.plugins.search.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchResponseBean implements Parcelable {

    public String g;

    public String h;


    public String i;


    public static final Creator<SearchResponseBean> CREATOR = new Creator<SearchResponseBean>() {
        @Override
        public SearchResponseBean createFromParcel(Parcel in) {
            return new SearchResponseBean(in);
        }

        @Override
        public SearchResponseBean[] newArray(int size) {
            return new SearchResponseBean[size];
        }
    };


    public SearchResponseBean() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order g, h, i is the read order in the Parcel constructor.
        dest.writeString(g);
        dest.writeString(h);
        dest.writeString(i);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SearchResponseBean(Parcel in) {
        // Reads in exactly the order written. Swapping either side would silently exchange field
        // values.
        this.g = in.readString();
        this.h = in.readString();
        this.i = in.readString();
    }
}
