/*
 * Renders a text as a QR code into a camera preview frame, passes it to
 * CaptureActivity.onPreviewFrame under Robolectric and reads the result code the activity finishes
 * with. scan builds a fresh activity, sets the camera's preview size to match the frame, then
 * polls the main looper so the work the activity posts there can run. The test expects result 2
 * for a plain URL, and result 1 for a quyin_qrcode: text. After that second scan,
 * MyEMClientManager must hold the scanned ID as the friend and report the phone as connected.
 */
package com.dalrera.third.qrcode.zxing.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;

import com.dalrera.quyin.model.manager.MyEMClientManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
    private static final int SIZE = 300;

    /** A camera frame (NV21) showing the QR code of text. */
    private static byte[] frame(String text) throws Exception {
        BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        // NV21 is a SIZE×SIZE luminance plane followed by interleaved chroma at half resolution,
        // so 300×300×3/2 = 135000 bytes, of which the first 90000 are luminance.
        byte[] nv21 = new byte[SIZE * SIZE * 3 / 2];
        // 128 is neutral chroma, so only the luminance bytes written below carry the image.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < SIZE; y++)
            for (int x = 0; x < SIZE; x++) nv21[y * SIZE + x] = (byte) (matrix.get(x, y) ? 0 : 255);
        return nv21;
    }

    private static int scan(String text) throws Exception {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // The preview size is set to the frame's own 300×300, so the size the camera reports
        // agrees with the buffer passed next.
        parameters.setPreviewSize(SIZE, SIZE);
        camera.setParameters(parameters);
        activity.onPreviewFrame(frame(text), camera);
        // The loop waits at most 100 rounds of 20 ms, about two seconds, and stops early once the
        // activity is finishing; idling the main looper runs what was posted to it.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultCode();
    }

    /** ConnectPhoneActivity reads 1 (a quyin code: now linked to that user) or 2 (another code). */
    @Test
    public void scannedCodeLinksPhonesOrIsRefused() throws Exception {
        assertEquals(2, scan("http://example.com/"));
        assertEquals(1, scan("quyin_qrcode:12345"));
        // The quyin code's text after the prefix, 12345, must now be stored as the friend ID.
        assertEquals("12345", MyEMClientManager.getInstance().getFriendID());
        assertTrue(MyEMClientManager.getInstance().isPhoneConnected(null));
    }
}
