// Stand-in for FlagKit's FlagImageView (not served): an ImageView that shows a plain colour for each
// country in place of its flag (the flag artwork is not served) and takes the country code as its
// content description.
package com.haipq.android.flagkit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FlagImageView extends ImageView {
    public FlagImageView(Context context) {
        this(context, null);
    }

    public FlagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountryCode(String countryCode) {
        setContentDescription(countryCode);
        setImageDrawable(new ColorDrawable(Color.HSVToColor(new float[]{Math.floorMod(countryCode.hashCode() * 49, 360), 0.6f, 0.9f})));
    }
}
