/*
 * Drives a CameraView's callbacks as a camera would: a picture from given JPEG bytes, a recording
 * start, then the recording end with the video file.
 */
package com.otaliastudios.cameraview;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.size.Size;

import java.io.File;

/**
 * Stands in for the camera device, which Robolectric has not: hands a CameraView's own callbacks
 * what the device would report (results are real PictureResult/VideoResult built from small data).
 */
public final class DeviceStandIn {
    private DeviceStandIn() {
    }

    public static void pictureTaken(CameraView view, byte[] jpeg, Facing facing) {
        PictureResult.Stub stub = new PictureResult.Stub();
        stub.data = jpeg;
        stub.facing = facing;
        stub.format = PictureFormat.JPEG;
        stub.size = new Size(16, 8);
        view.mCameraCallbacks.dispatchOnPictureTaken(stub);
    }

    public static void recordingStarted(CameraView view) {
        view.mCameraCallbacks.dispatchOnVideoRecordingStart();
    }

    public static void videoTaken(CameraView view, File file) {
        view.mCameraCallbacks.dispatchOnVideoRecordingEnd();
        VideoResult.Stub stub = new VideoResult.Stub();
        stub.file = file;
        stub.facing = Facing.BACK;
        stub.size = new Size(16, 8);
        view.mCameraCallbacks.dispatchOnVideoTaken(stub);
    }
}
