// Stand-in for FlagKit's FlagImageView (not served): an ImageView that keeps its country code and
// shows a blank flag (the flag artwork is not served). Java, as in the library, so that Kotlin code
// can use either countryCode = ... or setCountryCode(...).
package com.haipq.android.flagkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FlagImageView extends ImageView {
    private String countryCode;

    public FlagImageView(Context context) {
        this(context, null);
    }

    public FlagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        setContentDescription(countryCode);
    }
}
