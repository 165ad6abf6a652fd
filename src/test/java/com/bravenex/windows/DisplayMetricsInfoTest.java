/*
 * Writes a DisplayMetricsInfo to a Parcel, rewinds, reads it back through CREATOR and compares
 * toString. Every field must therefore be written and read in the same order.
 */
package com.bravenex.windows;

import static org.junit.Assert.*;

import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DisplayMetricsInfoTest {
    @Test
    public void survivesAParcel() {
        Parcel parcel = Parcel.obtain();
        new DisplayMetricsInfo(2.75f, 440, 3.3f, 401.5f).writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so reading must start again from 0.
        parcel.setDataPosition(0);
        DisplayMetricsInfo back = DisplayMetricsInfo.CREATOR.createFromParcel(parcel);
        assertEquals("DisplayMetricsInfo{density=2.75, densityDpi=440, scaledDensity=3.3, xdpi=401.5}", back.toString());
        parcel.recycle();
    }
}
