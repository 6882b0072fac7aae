/*
 * Opens the camera when the preview surface is created and asks for one preview frame at a time.
 * Each frame's bytes go to a single background thread for QR decoding, and the outcome is posted
 * back to the main thread. A miss asks for the next frame, while a hit ends scanning through
 * handleDecode, which sets the result and finishes. The decoded flag and the camera reference
 * together decide whether another frame is requested; surfaceDestroyed releases the camera and
 * onDestroy stops the decoder.
 */
package com.dalrera.third.qrcode.zxing.android;

import android.app.Activity;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalrera.quyin.model.bean.MyEMMessage;
import com.dalrera.quyin.model.config.EMClientConst;
import com.dalrera.quyin.model.manager.MyEMClientManager;
import com.dalrera.quyin.model.utils.ToastUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * QR scanner: decodes camera preview frames one at a time until a code is read. A quyin code
 * ("quyin_qrcode:<id>") links this phone to that user and ends with result 1; any other code ends
 * with result 2.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "CaptureActivity";
    private static final int RESULT_CONNECTED = 1;
    private static final int RESULT_NOT_QUYIN = 2;
    private Camera camera;
    /**
     * A single thread, so decodes never overlap and the shared reader is only used by one thread.
     */
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Reused for every frame and reset after each attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();
    /**
     * Set once a result has been handled; after that, no frames are requested and later results
     * are ignored.
     */
    private boolean decoded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        SurfaceView preview = new SurfaceView(this);
        root.addView(preview);
        TextView hint = new TextView(this);
        hint.setText("将二维码放入取景框内，即可自动扫描");
        hint.setTextColor(Color.WHITE);
        root.addView(hint, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        // The camera is only opened once the surface exists, in surfaceCreated.
        preview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open opens the first back-facing camera; any failure in this block, including
            // none being available, ends the screen in the catch.
            camera = Camera.open();
            // Rotates only the on-screen preview for portrait; the frame bytes handed to the
            // decoder keep the sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            Camera.Parameters parameters = camera.getParameters();
            // Continuous focus is set only when the device lists it; otherwise the default focus
            // mode stays.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.startPreview();
            // A one-shot callback delivers a single frame; the next one is requested only after
            // this frame's decode finishes.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            Log.e(TAG, "camera unavailable", e);
            ToastUtil.showShort("无法打开相机");
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // Clears any pending frame callback before the camera is released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // The preview size is read here, on the main thread, because the decode thread must not
        // touch the camera.
        final Camera.Size size = cam.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        // Only the byte array and the size leave this thread; the frame is decoded off the main
        // thread.
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, width, height);
                // Posted back so that camera and activity state are only touched on the main
                // thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (text != null) {
                            handleDecode(text);
                        } else if (camera != null && !decoded) {
                            camera.setOneShotPreviewCallback(CaptureActivity.this);
                        }
                    }
                });
            }
        });
    }

    /**
     * The QR text in an NV21 frame (its luminance plane), or null when none is found.
     */
    private String decode(byte[] data, int width, int height) {
        try {
            // The whole frame is the scan area; NV21 starts with the width×height luminance plane,
            // so no colour conversion is needed, and false means no horizontal flip.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // Runs after both success and failure so the shared reader starts clean on the next
            // frame.
            reader.reset();
        }
    }

    void handleDecode(String text) {
        // Guards against handling a second result even if another decode ends later.
        if (decoded) return;
        decoded = true;
        Log.i(TAG, "----scanned-----" + text);
        // Only text that starts with the QR code head is treated as a quyin code; the rest after
        // the head is stored as the friend id.
        if (text.startsWith(EMClientConst.QRCODE_HEAD)) {
            MyEMClientManager manager = MyEMClientManager.getInstance();
            manager.setFriendID(this, text.substring(EMClientConst.QRCODE_HEAD.length()));
            manager.setPhoneConnected(this, true);
            // After storing the friend id and the connected flag, a connect action is sent through
            // the client manager.
            manager.sendAction(new MyEMMessage(EMClientConst.TYPE_CONNECTING, null, EMClientConst.ACTION_CONNECT_PHONE));
            // Tells the caller that a phone link was made; RESULT_NOT_QUYIN tells it that the code
            // was read but was not a quyin code.
            setResult(RESULT_CONNECTED);
        } else {
            setResult(RESULT_NOT_QUYIN);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // shutdownNow interrupts a decode that is still running and drops any queued frame.
        decoder.shutdownNow();
        super.onDestroy();
    }
}
