/*
 * Records two short takes to the same WAV path through AudioRecorderManager and then parses the
 * 44-byte header with plain byte arithmetic. The chunk sizes must match the final file length, and
 * the format fields must describe 16-bit mono PCM at SAMPLE_RATE.
 */
package com.dalrera.quyin.model.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderManagerTest {

    /**
     * Reads a little-endian 32-bit int; for example, bytes 2C 00 00 00 give 44.
     */
    private static int le32(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8 | (b[at + 2] & 0xff) << 16 | (b[at + 3] & 0xff) << 24;
    }

    /** SoundStretch reads the recording: it must be a complete 16-bit mono PCM WAV, even when recorded twice. */
    @Test
    public void recordingIsPcmWavWithItsLengths() throws Exception {
        File wav = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voices/audio/myrecord.wav");
        // The second take writes over the first, so the header must describe the second recording,
        // not a file grown by appending.
        for (int take = 0; take < 2; take++) {
            AudioRecorderManager recorder = AudioRecorderManager.getInstance(false);
            recorder.setOutputFile(wav.getPath());
            recorder.prepare();
            recorder.start();
            Thread.sleep(50);
            recorder.stop();
            recorder.release();
        }
        byte[] head = new byte[44];
        RandomAccessFile in = new RandomAccessFile(wav, "r");
        in.readFully(head);
        long length = in.length();
        in.close();
        String text = new String(head, "US-ASCII");
        assertEquals("RIFF", text.substring(0, 4));
        assertEquals("WAVEfmt ", text.substring(8, 16));
        assertEquals("data", text.substring(36, 40));
        // The RIFF size excludes the 8-byte RIFF header; the data size is what follows the 44-byte
        // header. For a 1044-byte file these are 1036 and 1000.
        assertEquals(length - 8, le32(head, 4));
        assertEquals(length - 44, le32(head, 40));
        assertTrue(length > 44);
        assertEquals(1, head[20] | head[21] << 8);   // PCM
        assertEquals(1, head[22] | head[23] << 8);   // mono
        assertEquals(AudioRecorderManager.SAMPLE_RATE, le32(head, 24));
        // Byte rate is sample rate × 1 channel × 2 bytes per 16-bit sample.
        assertEquals(AudioRecorderManager.SAMPLE_RATE * 2, le32(head, 28));
        // Offset 34 holds bits per sample, and 16 fits in its low byte.
        assertEquals(16, head[34]);
    }
}
