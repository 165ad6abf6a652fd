// Stand-in for donkingliang ImageSelector's ImageSelector (not served by any registry here): only the members this app calls.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

/**
 * Opens ImageSelectorActivity, which returns one picked image path under SELECT_RESULT. That
 * picker always picks a single existing image, so the camera and preview options are accepted
 * but change nothing.
 */
public class ImageSelector {
    /** Result Intent key of the ArrayList<String> of picked paths. */
    public static final String SELECT_RESULT = "select_result";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {
        public ImageSelectorBuilder useCamera(boolean useCamera) {
            return this;
        }

        public ImageSelectorBuilder setSingle(boolean single) {
            return this;
        }

        public ImageSelectorBuilder canPreview(boolean canPreview) {
            return this;
        }

        /** The result reaches activity.onActivityResult with this requestCode. */
        public void start(Activity activity, int requestCode) {
            // No options travel in the Intent; the library's start hands the builder's settings to
            // its activity.
            activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), requestCode);
        }
    }
}
