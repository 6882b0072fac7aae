/*
 * Exercises FileUtil's on-disk caches under Robolectric. Cached JSON responses read back as the
 * same text and as null before anything is written. The clipped avatar is saved under a file name
 * built from the stored uid. A voice WAV is encoded to an MP3 beside it. Each test writes its
 * inputs through FileUtil first and then checks the files or values that FileUtil reads back.
 */
package com.dalrera.quyin.model.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.dalrera.quyin.model.manager.MyPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    /** Screens show the cached server response first: nothing before caching, the same text after. */
    @Test
    public void cachedResponsesReadBackOrNull() {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing has been cached yet, so the exists checks are false and each getter returns
        // null, not an empty string.
        assertFalse(FileUtil.isHomeEpgExist());
        assertNull(FileUtil.getHomeEpgJson());
        assertNull(FileUtil.getFavoriteMusicsJson());

        String json = "{\"status\":1,\"message\":\"首页\"}";
        // The home feed cache needs no context, while the favourite-albums cache takes one; both
        // are written with the same JSON.
        FileUtil.cacheHomeEpgJson(json);
        FileUtil.cacheFavoriteAlbums(context, json);
        assertTrue(FileUtil.isHomeEpgExist());
        assertEquals(json, FileUtil.getHomeEpgJson());
        // The albums cache reads back through getFavoriteJson, separate from the musics cache,
        // which stayed null above.
        assertTrue(FileUtil.isFavoriteCacheExist());
        assertEquals(json, FileUtil.getFavoriteJson());
    }

    /** The clipped avatar is saved for the signed-in uid, the file MainActivity uploads. */
    @Test
    public void clippedAvatarBelongsToTheSignedInUser() {
        // The uid must be stored before saving, because the file name comes from it: "u1" yields
        // "u1_header.jpg" in the image directory.
        MyPreferenceManager.getInstance().setUID("u1");
        FileUtil.setUserClipedHeadBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        assertTrue(new File(FileUtil.getImageDir() + "u1_header.jpg").exists());
        // Another uid finds no file of its own and gets null back.
        assertNull(FileUtil.getUserClipedHeadBitmap("u2"));
    }

    /** Saving a voice encodes the changed WAV to name + ".mp3". */
    @Test
    public void convertToMp3WritesTheNamedMp3() throws Exception {
        // The directories must exist first, because the FileOutputStream below fails when the
        // parent folder is missing.
        FileUtil.makeDirectories();
        String wav = FileUtil.getRootPath() + "/voices/audio/voice_changed0.wav";
        // One second of 16-bit mono audio at 16000 Hz: 16000 samples × 2 bytes gives 32000 data
        // bytes.
        int rate = 16000, bytes = rate * 2;
        // A 44-byte little-endian WAV header precedes the samples. The RIFF size is 36 + 32000,
        // PCM format 1, one channel, a byte rate of 16000 × 2, block align 2 and 16 bits per
        // sample.
        ByteBuffer b = ByteBuffer.allocate(44 + bytes).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + bytes).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(bytes);
        // A sine of amplitude 8000 stays well inside the signed 16-bit range, so the short cast
        // never wraps.
        for (int i = 0; i < rate; i++) {
            b.putShort((short) (8000 * Math.sin(i * 0.1)));
        }
        FileOutputStream out = new FileOutputStream(wav);
        out.write(b.array());
        out.close();

        // The target is given without an extension; the check below expects convertToMp3 to add
        // ".mp3".
        FileUtil.convertToMp3(wav, FileUtil.getRootPath() + "/voices/audio/hello");
        File mp3 = new File(FileUtil.getRootPath() + "/voices/audio/hello.mp3");
        assertTrue(mp3.length() > 0);
    }
}
