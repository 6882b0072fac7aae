/*
 * A recording runs on its own thread. start opens the file with a blank header and loops, reading
 * PCM from AudioRecord, tracking the peak sample and appending the bytes. The loop ends when stop
 * clears isRecording, stops the recorder and joins the thread, which then writes the header and
 * closes the file. prepare must come before start, which uses audioRecord and bufferSize.
 */
package com.dalrera.quyin.model.manager;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone into a 16-bit mono PCM WAV file (44100 Hz), which SoundStretch reads.
 * Use: setOutputFile, prepare, start, stop, release. getMaxAmplitude gives the largest sample
 * since the last call, as MediaRecorder does.
 */
public class AudioRecorderManager {
    private static final String TAG = "AudioRecorderManager";
    public static final int SAMPLE_RATE = 44100;
    private static final int HEADER_SIZE = 44;
    private static AudioRecorderManager instance;
    private String outputFile;
    private AudioRecord audioRecord;
    private int bufferSize;
    private Thread recordThread;
    /**
     * Volatile so the recording loop sees the flag that stop clears on another thread.
     */
    private volatile boolean isRecording;
    private volatile int maxAmplitude;

    /**
     * @param shared true gives the one shared recorder, false a new one for each recording
     */
    public static AudioRecorderManager getInstance(boolean shared) {
        if (!shared) {
            return new AudioRecorderManager();
        }
        if (instance == null) {
            instance = new AudioRecorderManager();
        }
        return instance;
    }

    public void setOutputFile(String path) {
        outputFile = path;
    }

    public void prepare() {
        // At least 4096 bytes, that is 2048 16-bit samples or about 46 ms at 44100 Hz per read.
        bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 4096);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
    }

    public void start() {
        final RandomAccessFile out;
        try {
            File file = new File(outputFile);
            file.getParentFile().mkdirs();
            out = new RandomAccessFile(file, "rw");
            // Truncates an older, longer file at the same path so no stale audio follows the new
            // data.
            out.setLength(0);
            // Zero bytes hold the place of the header, which can only be written once the data
            // length is known.
            out.write(new byte[HEADER_SIZE]);
        } catch (IOException e) {
            Log.e(TAG, "cannot open " + outputFile, e);
            return;
        }
        audioRecord.startRecording();
        isRecording = true;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[bufferSize];
                try {
                    while (isRecording) {
                        int read = audioRecord.read(buffer, 0, buffer.length);
                        // A read of 0 or an error code writes nothing, and the loop checks the
                        // flag again.
                        if (read <= 0) continue;
                        for (int i = 0; i + 1 < read; i += 2) {
                            // Two little-endian bytes form one signed sample: 0x10 then 0xFF give
                            // 0xFF10, that is -240, counted as 240.
                            int sample = Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8)));
                            if (sample > maxAmplitude) maxAmplitude = sample;
                        }
                        out.write(buffer, 0, read);
                    }
                    // Runs after stop clears the flag; the data length is the file size minus the
                    // header, so one second gives 88200 bytes.
                    writeWavHeader(out, (int) out.length() - HEADER_SIZE);
                    out.close();
                } catch (IOException e) {
                    Log.e(TAG, "recording failed", e);
                }
            }
        });
        recordThread.start();
    }

    public int getMaxAmplitude() {
        int max = maxAmplitude;
        // Resetting to 0 makes each call report the peak since the previous call, between 0 and
        // 32768.
        maxAmplitude = 0;
        return max;
    }

    /**
     * Ends the recording; the WAV file is complete when this returns.
     */
    public void stop() {
        if (!isRecording) return;
        isRecording = false;
        audioRecord.stop();
        try {
            // Joining waits until the thread has written the header and closed the file.
            recordThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void release() {
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }

    private static void writeWavHeader(RandomAccessFile out, int dataLength) throws IOException {
        int byteRate = SAMPLE_RATE * 2;
        out.seek(0);
        out.writeBytes("RIFF");
        // RandomAccessFile writes big-endian, so every number is byte-reversed into WAV's
        // little-endian order; the RIFF size counts the 36 header bytes after this field plus the
        // data, 88236 for one second.
        out.writeInt(Integer.reverseBytes(36 + dataLength));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(SAMPLE_RATE));
        out.writeInt(Integer.reverseBytes(byteRate));
        out.writeShort(Short.reverseBytes((short) 2));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes(dataLength));
    }
}
