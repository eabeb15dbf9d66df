/*
 * A text view that, outside the layout editor, takes the application's shared typeface without
 * extra font padding, and that always sets 1.5 times line spacing. Each of its three constructors
 * repeats the same steps, and on platform versions below 21 it also sets a negative bottom padding
 * of a third of a line.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvovex.fangcheng.ReaderApplication;

public class TypefaceTextView extends AppCompatTextView {

    public TypefaceTextView(Context context) {
        super(context);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }

        // Runs before the padding step, so getLineHeight below already includes the 1.5
        // multiplier.
        setLineSpacing(0,1.5f);

        //21以下减小底部内边距
        if(getSDKVersionNumber()<21) {
            // For example, a line height of 45 px gives a bottom padding of -15.
            setPadding(0, 0, 0, -getLineHeight() / 3);
        }
    }

    /**
     * Build.VERSION.SDK holds the platform version as a string; a value that cannot be parsed
     * gives 0, which takes the below-21 branch.
     */
    public int getSDKVersionNumber(){
        int sdkVersion;
        try {
            sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }

        setLineSpacing(0,1.5f);

        //21以下减小底部内边距
        if(getSDKVersionNumber()<21) {
            setPadding(0, 0, 0, -getLineHeight() / 3);
        }
    }

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }

        setLineSpacing(0,1.5f);

        //21以下减小底部内边距
        if(getSDKVersionNumber()<21) {
            setPadding(0, 0, 0, -getLineHeight() / 3);
        }
    }
}
