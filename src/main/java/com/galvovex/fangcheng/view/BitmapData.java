package com.galvovex.fangcheng.view;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

/**
 * A decoded image and the view it is meant for, handed from ImageLoader to the page's handler in
 * a message Bundle. Only the bitmap crosses a parcel; the view stays in this process.
 */
public class BitmapData implements Parcelable {

    public final Bitmap bitmap;
    public final ImageView imageView;

    public BitmapData(Bitmap bitmap, ImageView imageView) {
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bitmap, flags);
    }

    public static final Creator<BitmapData> CREATOR = new Creator<BitmapData>() {
        @Override
        public BitmapData createFromParcel(Parcel source) {
            return new BitmapData((Bitmap) source.readParcelable(Bitmap.class.getClassLoader()), null);
        }

        @Override
        public BitmapData[] newArray(int size) {
            return new BitmapData[size];
        }
    };
}
