/*
 * Stand-in for the Android Image Cropper library (com.theartofdev.edmodo.cropper): builds the Intent for
 * CropImageActivity (declared in the app's manifest) and reads the cropped image's Uri from its result.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {

    static final String EXTRA_SOURCE = "crop_source";
    static final String EXTRA_OUTPUT = "crop_output";
    static final String EXTRA_ASPECT_X = "crop_aspect_x";
    static final String EXTRA_ASPECT_Y = "crop_aspect_y";
    static final String EXTRA_FIX_ASPECT = "crop_fix_aspect";
    static final String EXTRA_MENU_COLOR = "crop_menu_color";
    static final String EXTRA_MIN_WINDOW_WIDTH = "crop_min_window_width";
    static final String EXTRA_MIN_WINDOW_HEIGHT = "crop_min_window_height";
    static final String EXTRA_REQ_WIDTH = "crop_req_width";
    static final String EXTRA_REQ_HEIGHT = "crop_req_height";
    static final String EXTRA_MIN_RESULT_WIDTH = "crop_min_result_width";
    static final String EXTRA_MIN_RESULT_HEIGHT = "crop_min_result_height";
    static final String EXTRA_RESULT = "crop_result";

    private CropImage() {
    }

    /** Starts describing a crop of the image at uri. */
    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The result CropImageActivity returned, or null when data carries none. */
    public static ActivityResult getActivityResult(Intent data) {
        Uri uri = data == null ? null : (Uri) data.getParcelableExtra(EXTRA_RESULT);
        return uri == null ? null : new ActivityResult(uri);
    }

    public static final class ActivityBuilder {

        private final Intent intent = new Intent();

        private ActivityBuilder(Uri source) {
            intent.putExtra(EXTRA_SOURCE, source);
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            intent.putExtra(EXTRA_ASPECT_X, aspectRatioX);
            intent.putExtra(EXTRA_ASPECT_Y, aspectRatioY);
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            intent.putExtra(EXTRA_FIX_ASPECT, fixAspectRatio);
            return this;
        }

        /** Colour of the "done" button. */
        public ActivityBuilder setActivityMenuIconColor(int color) {
            intent.putExtra(EXTRA_MENU_COLOR, color);
            return this;
        }

        /** Smallest crop frame, in image pixels. */
        public ActivityBuilder setMinCropWindowSize(int minCropWindowWidth, int minCropWindowHeight) {
            intent.putExtra(EXTRA_MIN_WINDOW_WIDTH, minCropWindowWidth);
            intent.putExtra(EXTRA_MIN_WINDOW_HEIGHT, minCropWindowHeight);
            return this;
        }

        /** Size the cropped image is scaled to. */
        public ActivityBuilder setRequestedSize(int reqWidth, int reqHeight) {
            intent.putExtra(EXTRA_REQ_WIDTH, reqWidth);
            intent.putExtra(EXTRA_REQ_HEIGHT, reqHeight);
            return this;
        }

        /** Smallest size of the cropped image; smaller crops are scaled up to it. */
        public ActivityBuilder setMinCropResultSize(int minCropResultWidth, int minCropResultHeight) {
            intent.putExtra(EXTRA_MIN_RESULT_WIDTH, minCropResultWidth);
            intent.putExtra(EXTRA_MIN_RESULT_HEIGHT, minCropResultHeight);
            return this;
        }

        /** Where the cropped JPEG is written. */
        public ActivityBuilder setOutputUri(Uri outputUri) {
            intent.putExtra(EXTRA_OUTPUT, outputUri);
            return this;
        }

        public Intent getIntent(Context context) {
            return new Intent(intent).setClass(context, CropImageActivity.class);
        }
    }

    public static final class ActivityResult {

        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        /** Uri of the cropped image. */
        public Uri getUri() {
            return uri;
        }
    }
}
