/*
 * Tests the record-then-edit path of the app, driving each screen through Robolectric.
 * RecordActivity is fed a synthetic 440 Hz tone by a shadowed microphone and is expected to write
 * voices/audio/myrecord.wav. editor() writes that file directly and opens RecordVoiceEditActivity,
 * so the effect tests do not depend on recording. apply() taps an effect button and waits for the
 * play intent it sends. samples() then reads the resulting WAV back and counts zero crossings, so
 * a change in pitch or tempo can be checked against the plain tone.
 */
package com.dalrera.quyin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.Screens;
import com.dalrera.quyin.model.bean.ChangedVoice;
import com.dalrera.quyin.model.config.PlayConst;
import com.dalrera.quyin.model.dao.VoiceDao;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.ui.view.widget.SeekArc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/** RecordActivity (hold to record) and RecordVoiceEditActivity (effects, save, discard). */
@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest {

    /**
     * Used both as the sample rate in Hz and, since the audio is mono, as the sample count of one
     * second, so tone(RATE) lasts exactly one second.
     */
    private static final int RATE = 44100;
    /**
     * Appended to FileUtil.getRootPath(), both for the recording and for the effect files the
     * editor writes beside it.
     */
    private static final String AUDIO = "/voices/audio/";

    /** A one-second 440 Hz tone, as the microphone would give it: 16-bit mono PCM. */
    private static byte[] tone(int samples) {
        // Two bytes per 16-bit sample, little-endian as WAV PCM requires: tone(44100) fills 88200
        // bytes.
        ByteBuffer b = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples; i++) {
            // The amplitude of 8000 stays well inside the short range. At 440 Hz the wave
            // completes 440 cycles per second, which gives about 880 sign changes per second for
            // samples() to count.
            b.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / RATE)));
        }
        return b.array();
    }

    /** Stands for the recording RecordActivity leaves: voices/audio/myrecord.wav. */
    private static Activity editor() throws Exception {
        byte[] pcm = tone(RATE);
        // Builds the standard 44-byte RIFF/WAVE header for mono 16-bit PCM. For 88200 data bytes
        // the RIFF size is 36 + 88200 = 88236, the byte rate is 44100 * 2 = 88200, and the block
        // align is 2. The data size lands at offset 40, which is where samples() reads it.
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(pcm.length);
        File wav = new File(FileUtil.getRootPath() + AUDIO + "myrecord.wav");
        // Creates the audio directory first so that the stream can be opened in a fresh test file
        // system.
        wav.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(wav)) {
            out.write(h.array());
            out.write(pcm);
        }
        // The editor is started only after the file is complete, because it is expected to read
        // myrecord.wav as its source.
        return Screens.start(RecordVoiceEditActivity.class, null);
    }

    /** Taps a button of the editor and waits until what it made plays; returns the file played. */
    private static String apply(Activity edit, int button) throws Exception {
        edit.findViewById(button).performClick();
        Intent[] sent = new Intent[1];
        // Polls the intents sent to the player until one carries ACTION_START. The array lets the
        // lambda keep that intent for the checks that follow; earlier non-start intents are
        // skipped.
        Screens.until(() -> (sent[0] = Screens.play()) != null && PlayConst.ACTION_START.equals(sent[0].getStringExtra(PlayConst.PARAM_ACTION)));
        // Every effect the editor plays is expected to be marked TYPE_FILE_CHANGES, including 原声,
        // which plays the recording itself.
        assertEquals(PlayConst.TYPE_FILE_CHANGES, sent[0].getStringExtra(PlayConst.PARAM_FILE_TYPE));
        return sent[0].getStringExtra(PlayConst.PARAM_FILE_PATH);
    }

    /** Samples of a WAV file; crossings[0] gets the zero crossings of its middle half. */
    private static int samples(String path, int[] crossings) throws Exception {
        ByteBuffer o = ByteBuffer.wrap(Files.readAllBytes(new File(path).toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // Reads the data chunk size at offset 40 and halves it into a sample count. This assumes
        // the plain 44-byte header that editor() writes.
        int n = o.getInt(40) / 2;
        // Only the middle half, from n/4 to 3n/4, is scanned, so the edges of the clip do not
        // count. For one second of tone that is 22050 samples, about 440 crossings.
        for (int i = n / 4; i < n * 3 / 4; i++) {
            // Sample i is at byte 44 + 2i and the sample before it is at 42 + 2i. A change of sign
            // between the two counts as one crossing, which is added to crossings[0].
            crossings[0] += (o.getShort(44 + 2 * i) < 0) != (o.getShort(42 + 2 * i) < 0) ? 1 : 0;
        }
        return n;
    }

    private static void touch(View view, int action) {
        // Down time and event time are both the current uptime. The point (10, 10) only has to
        // fall inside the button.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0));
    }

    /** The microphone gives the tone in real time. */
    private static void microphone() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Sleeps as long as the requested bytes would last at 88200 bytes per second (4096
                // bytes take 46 ms). This lets the on-screen timer and the file length grow as
                // they would with a real microphone.
                SystemClock.sleep(size * 1000L / (RATE * 2));
                // size / 2 * 2 rounds an odd request down to whole samples. tone(size / 2) yields
                // exactly that many bytes, and the same count is reported back as read.
                System.arraycopy(tone(size / 2), 0, data, offset, size / 2 * 2);
                return size / 2 * 2;
            }
        });
    }

    @Test
    public void recordAVoiceClip() throws Exception {
        microphone();
        // A plain press and release comes first. The quick release is expected to be refused with
        // a toast and must not open the editor.
        Activity record = Screens.start(RecordActivity.class, null);
        View button = record.findViewById(R.id.btn_voice_record);
        touch(button, MotionEvent.ACTION_DOWN);
        touch(button, MotionEvent.ACTION_UP);
        assertEquals("录音时间太短！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(record).getNextStartedActivity());

        touch(button, MotionEvent.ACTION_DOWN);
        TextView time = (TextView) record.findViewById(R.id.txt_voice_record_time);
        // Holds the button until the timer reads 00:01, so the recording passes the minimum
        // length.
        Screens.until(() -> "00:01".equals(time.getText().toString()));
        touch(button, MotionEvent.ACTION_UP);
        assertEquals(RecordVoiceEditActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        int[] c = new int[1];
        // At least 0.9 s of samples (39690) must reach the file, and the crossing count proves it
        // holds the tone rather than silence.
        assertTrue(samples(FileUtil.getRootPath() + AUDIO + "myrecord.wav", c) > RATE * 0.9);
        assertTrue(c[0] > 0);
    }

    @Test
    public void aCancelledTouchOrAPauseEndsTheRecording() throws Exception {
        microphone();
        ActivityController<RecordActivity> controller = Robolectric.buildActivity(RecordActivity.class).setup();
        View button = controller.get().findViewById(R.id.btn_voice_record);
        TextView time = (TextView) controller.get().findViewById(R.id.txt_voice_record_time);
        touch(button, MotionEvent.ACTION_DOWN);
        Screens.until(() -> "00:01".equals(time.getText().toString()));
        // ACTION_CANCEL is expected to end the recording just like ACTION_UP and to open the
        // editor.
        touch(button, MotionEvent.ACTION_CANCEL);
        assertEquals(RecordVoiceEditActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());

        touch(button, MotionEvent.ACTION_DOWN);
        Screens.settle(300);
        // A pause during a second recording must stop writing. The file length is sampled right
        // after the pause and again 300 ms later, and the two must match. The WAV must still
        // contain samples.
        controller.pause();
        File wav = new File(FileUtil.getRootPath() + AUDIO + "myrecord.wav");
        long size = wav.length();
        Screens.settle(300);
        assertEquals(size, wav.length());
        assertTrue(samples(wav.getPath(), new int[1]) > 0);
    }

    @Test
    public void openMyRecordings() throws Exception {
        // Runs without microphone(), since only the 我的录音 button is used.
        Activity record = Screens.start(RecordActivity.class, null);
        assertTrue(Screens.texts(record).contains("我的录音"));
        record.findViewById(R.id.btn_positive).performClick();
        assertEquals(RecordVoiceListActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
    }

    @Test
    public void applyAPresetEffect() throws Exception {
        Activity edit = editor();
        int[] plain = new int[1];
        // The crossing count of the untouched recording is the reference for the pitch ratio.
        samples(FileUtil.getRootPath() + AUDIO + "myrecord.wav", plain);
        String woman = apply(edit, R.id.btn_woman);
        int[] high = new int[1];
        // The woman preset keeps the length at one second, within RATE / 20 = 2205 samples.
        assertEquals(RATE, samples(woman, high), RATE / 20);
        // It is expected to raise the pitch by 9 semitones, so crossings should grow by 2^(9/12) ≈
        // 1.68, within 0.1. Once the file plays, the progress dialog must be hidden and the button
        // selected.
        assertEquals(Math.pow(2, 9 / 12.0), high[0] / (double) plain[0], 0.1);
        assertTrue(edit.findViewById(R.id.btn_woman).isSelected());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The quick preset is expected to shorten the clip to about RATE / 1.9 ≈ 23210 samples.
        assertEquals(RATE / 1.9, samples(apply(edit, R.id.btn_quick), new int[1]), RATE / 20);
        // A preset made before plays again without a new file; 原声 plays the recording itself.
        assertEquals(woman, apply(edit, R.id.btn_woman));
        // Only the woman and quick files exist, which shows the repeated woman tap reused its file
        // instead of making a third.
        assertEquals(2, new File(FileUtil.getRootPath() + AUDIO).list((dir, name) -> name.startsWith("voice_changed")).length);
        assertEquals(FileUtil.getRootPath() + AUDIO + "myrecord.wav", apply(edit, R.id.btn_comon));
    }

    @Test
    public void aModeTappedWhileAnEffectIsMadeStaysCurrent() throws Exception {
        Activity edit = editor();
        // btn_comon is tapped straight after btn_man, while the man effect is still being made.
        edit.findViewById(R.id.btn_man).performClick();
        edit.findViewById(R.id.btn_comon).performClick();
        // The man voice is made meanwhile; it does not play over the chosen 原声 when done.
        Screens.until(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        Screens.settle(200);
        String played = null;
        // Only the last ACTION_START counts. It must be the recording itself.
        for (Intent sent : Screens.playAll()) {
            if (PlayConst.ACTION_START.equals(sent.getStringExtra(PlayConst.PARAM_ACTION))) {
                played = sent.getStringExtra(PlayConst.PARAM_FILE_PATH);
            }
        }
        assertEquals(FileUtil.getRootPath() + AUDIO + "myrecord.wav", played);
    }

    @Test
    public void customTempoAndPitch() throws Exception {
        Activity edit = editor();
        apply(edit, R.id.btn_man);
        ((SeekArc) edit.findViewById(R.id.seek_arc_tempo)).setProgress(90 + 50);
        assertEquals("50", ((TextView) edit.findViewById(R.id.txt_value_tempo)).getText().toString());
        // The pitch label keeps -8 from the man preset, and the preset button is deselected
        // because the values are now custom.
        assertEquals("-8", ((TextView) edit.findViewById(R.id.txt_value_pitch)).getText().toString());
        assertFalse(edit.findViewById(R.id.btn_man).isSelected());
        // btn_voice_change builds a file from the custom values, expected at about RATE / 1.5 =
        // 29400 samples.
        assertEquals(RATE / 1.5, samples(apply(edit, R.id.btn_voice_change), new int[1]), RATE / 20);
    }

    @Test
    public void saveTheEffectUnderAName() throws Exception {
        Activity edit = editor();
        edit.findViewById(R.id.btn_voice_save).performClick();
        // Saving before any effect has been made is refused with a toast.
        assertEquals("请先选择一个模式编辑", ShadowToast.getTextOfLatestToast());
        String man = apply(edit, R.id.btn_man);
        edit.findViewById(R.id.btn_voice_save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_dialog_yes).performClick();
        // An empty name is refused with a toast, and the dialog stays open for another try.
        assertEquals("请输入名字后再保存", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edt_dialog_edit_name)).setText("大叔");
        dialog.findViewById(R.id.btn_dialog_yes).performClick();

        // A valid name opens the list of saved voices and finishes the editor.
        assertEquals(RecordVoiceListActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        Screens.settle(200);
        assertTrue(edit.isFinishing());
        // The saved entry is read back as the first voice in VoiceDao.
        ChangedVoice saved = VoiceDao.getInstance(edit).getVoices().get(0);
        assertEquals("大叔", saved.getName());
        assertEquals("男声", saved.getType());
        assertEquals(-8, saved.getPitch());
        // The duration string is checked as text in hh:mm:ss form.
        assertEquals("00:00:03", saved.getDuration());
        assertEquals(FileUtil.getRootPath() + AUDIO + "大叔.mp3", saved.getUrl());
        for (String mp3 : new String[]{saved.getUrl(), FileUtil.getRootPath() + AUDIO + "快手变音.mp3"}) {
            byte[] head = Files.readAllBytes(new File(mp3).toPath());
            // A valid MP3 must be over 1000 bytes and begin with an MPEG frame sync: a first byte
            // of 0xff and the top three bits of the second byte set. Both the named file and
            // 快手变音.mp3 are expected to meet this.
            assertTrue(mp3, head.length > 1000 && (head[0] & 0xff) == 0xff && (head[1] & 0xe0) == 0xe0);
        }
        // The temporary effect file behind the save is expected to be deleted.
        assertFalse(new File(man).exists());
    }

    @Test
    public void discardTheEdit() throws Exception {
        Activity edit = editor();
        String made = apply(edit, R.id.btn_man);
        edit.onBackPressed();
        // Pressing back asks for confirmation, and yes discards the edit.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_yes).performClick();
        // The editor finishes with result code 1. After a short wait, the effect file it made must
        // be gone.
        assertEquals(1, shadowOf(edit).getResultCode());
        assertTrue(edit.isFinishing());
        Screens.settle(200);
        assertFalse(new File(made).exists());
    }
}
