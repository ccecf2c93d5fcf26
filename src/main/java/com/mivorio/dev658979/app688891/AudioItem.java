/*
 * A Parcelable with no state: writing puts nothing into the parcel and reading consumes nothing,
 * returning a new empty instance each time.
 */
package com.mivorio.dev658979.app688891;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioItem implements Parcelable {
    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {

        @Override
        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }

        @Override
        public AudioItem createFromParcel(Parcel in) {
            return new AudioItem();
        }
    };

    private AudioItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
