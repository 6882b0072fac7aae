package org.tecunhuman.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrera.third.mp3.Main;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/** The voice effects of RecordVoiceEditActivity (tempo in percent, pitch in semitones) and the MP3 save. */
public class SoundStretchTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final int RATE = 16000;
    private File out;

    /** Samples of a one-second 440 Hz tone, or of the effect applied to it. */
    private int samples(float tempo, float pitch, int[] crossings) throws Exception {
        File in = tmp.newFile();
        out = tmp.newFile();
        ByteBuffer b = ByteBuffer.allocate(44 + RATE * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + RATE * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(RATE * 2);
        for (int i = 0; i < RATE; i++) {
            b.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / RATE)));
        }
        new FileOutputStream(in).getChannel().write((ByteBuffer) b.flip());
        new SoundStretch().process(in.getPath(), out.getPath(), tempo, pitch, 0f);
        ByteBuffer o = ByteBuffer.wrap(Files.readAllBytes(out.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("data", new String(o.array(), 36, 4));
        int n = o.getInt(40) / 2;
        for (int i = n / 4; i < n * 3 / 4; i++) {
            crossings[0] += (o.getShort(44 + 2 * i) < 0) != (o.getShort(42 + 2 * i) < 0) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void presetsChangeLengthOrPitchAndTheResultEncodesToMp3() throws Exception {
        // VoiceChangeManager loads these before it builds SoundStretch.
        System.loadLibrary("soundtouch");
        System.loadLibrary("soundstretch");
        int[] c = new int[1];
        assertEquals(RATE, samples(0, 0, c), RATE / 20);
        assertEquals(RATE / 1.9, samples(90, 0, new int[1]), RATE / 20);   // 快速
        assertEquals(RATE / 0.3, samples(-70, 0, new int[1]), RATE / 5);   // 慢速
        int[] high = new int[1];
        assertEquals(RATE, samples(0, 9, high), RATE / 20);                // 女声: same length, higher
        assertEquals(Math.pow(2, 9 / 12.0), high[0] / (double) c[0], 0.05);

        File mp3 = new File(tmp.getRoot(), "a.mp3");
        assertEquals(0, new Main().run(new String[]{"--silent", out.getPath(), mp3.getPath()}));
        byte[] head = Files.readAllBytes(mp3.toPath());
        assertTrue(head.length > 1000 && (head[0] & 0xff) == 0xff && (head[1] & 0xe0) == 0xe0);
    }
}
