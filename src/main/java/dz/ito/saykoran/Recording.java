/*
 * Records one word from the microphone, saves it as a WAV file, plays it back and uploads it.
 * startRecording starts a reader thread that fills pcm while a Timer posts elapsed-time messages
 * to handler. stopRecording stops both, joins the thread, writes the file and sets samples and
 * audioLength, which play and send both read, and it is the only place the play and send buttons
 * are enabled. play streams samples on a worker thread while a PlayTimer feeds the same handler.
 * send posts the file as Base64 and, on a reply naming success, marks the word checked with its
 * length through SpeakerHelper and closes the screen.
 */
package dz.ito.saykoran;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.kosalgeek.genasync12.AsyncResponse;
import com.kosalgeek.genasync12.EachExceptionsHandler;
import com.kosalgeek.genasync12.PostResponseAsyncTask;

import org.apache.commons.io.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Locale;

/**
 * Records one word as a 16-bit mono WAV file in the speaker's folder, plays it back and sends it.
 * Once the server has it, the word is marked checked with its length in the table of the tab it
 * came from.
 */
public class Recording extends AppCompatActivity {

    /**
     * Samples per second for capture, the WAV header and playback alike; at 16-bit mono that is
     * 32000 bytes a second, so one second of speech makes a 32000-byte data chunk.
     */
    private static final int SAMPLE_RATE = 16000;
    // Suffixes of the item tables, in the order of QuraanCard's tabs (getPageTitle).
    private static final String[] TABLE_SUFFIXES = {"", "_reader", "_order", "_numbers", "_noises"};

    /**
     * Word shown on screen and the row key used when the item is marked checked after upload.
     */
    private String title;
    private String name;
    private String familyName;
    /**
     * "mouth" selects hold-to-record and any other value gives press-to-toggle; it is also the
     * last part of the server folder and table names.
     */
    private String position;
    private DoSubscribe doSubscribe;
    private File wavFile;
    private TextView time;
    private Button play;
    private Button send;
    private AudioRecord audioRecord;
    private Thread recordThread;
    /**
     * Written on the main thread and read by the reader thread's loop; volatile so that clearing
     * it is seen there and the loop ends.
     */
    private volatile boolean recording;
    /**
     * Growing buffer of raw PCM for the current take; it is replaced at each start, so a new take
     * drops the old one.
     */
    private ByteArrayOutputStream pcm;
    /**
     * Snapshot of pcm taken at stop; this is what gets written to the file and played back.
     */
    private byte[] samples;
    /**
     * Length of the last take in milliseconds, from AudioUtils; used by the play display, the
     * playback wait and the saved time.
     */
    private int audioLength;
    private Timer timer;

    /**
     * Bound to the main looper so that timer messages coming from other threads can update the
     * time view. RECORD_TIME shows minutes and two-digit seconds, e.g. 1 and 5 give "1:05".
     * PLAY_TIME shows tenths played over the total, e.g. s = 25 with audioLength 3200 gives "2.5 /
     * 3.2". Locale.US keeps the dot as the separator.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == Constant.RECORD_TIME) {
                time.setText(String.format(Locale.US, "%d:%02d",
                        msg.getData().getInt("minut"), msg.getData().getInt("scond")));
            } else if (msg.what == Constant.PLAY_TIME) {
                time.setText(String.format(Locale.US, "%.1f / %.1f",
                        msg.getData().getInt("s") / 10f, audioLength / 1000f));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recording);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Extras expected from the caller are title, name, familyName, position and send; send
        // names the file.
        title = getIntent().getStringExtra("title");
        name = getIntent().getStringExtra("name");
        familyName = getIntent().getStringExtra("familyName");
        position = getIntent().getStringExtra("position");
        doSubscribe = new DoSubscribe(this);
        // The file goes in a folder named after name under doSubscribe.file and is called after
        // the send extra plus .wav; a new take overwrites it.
        wavFile = new File(new File(doSubscribe.file, name), getIntent().getStringExtra("send") + ".wav");

        ((TextView) findViewById(R.id.word)).setText(title);
        time = (TextView) findViewById(R.id.time);
        Button record = (Button) findViewById(R.id.record);
        play = (Button) findViewById(R.id.play);
        send = (Button) findViewById(R.id.send);

        // At the mouth the button is held while speaking; at the ear one press starts, the next stops.
        if (position.equals("mouth")) {
            // Returning true consumes the down event, so the up or cancel that follows reaches
            // this listener too; a cancelled gesture still stops the take.
            record.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        startRecording();
                    } else if (event.getAction() == MotionEvent.ACTION_UP
                            || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        stopRecording();
                    }
                    return true;
                }
            });
        } else {
            record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the same flag the reader thread loops on, so after a failed start
                    // (flag still false) the next press tries to start again.
                    if (recording) {
                        stopRecording();
                    } else {
                        startRecording();
                    }
                }
            });
        }
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    /**
     * Opens the mic at the smallest buffer the device allows, then reads it on a separate thread
     * until recording is cleared. The Timer starts last, so it runs only once capture has begun.
     */
    private void startRecording() {
        final int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // Without the mic nothing else is set up: recording stays false and the previous samples
        // and file are left untouched.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            Toast.makeText(this, "لا يمكن الوصول إلى الميكروفون", Toast.LENGTH_LONG).show();
            return;
        }
        pcm = new ByteArrayOutputStream();
        audioRecord.startRecording();
        // Set before the thread starts so that its loop does not exit at once.
        recording = true;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[bufferSize];
                while (recording) {
                    // read blocks until audio arrives; a zero or negative count is skipped rather
                    // than written.
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        pcm.write(buffer, 0, read);
                    }
                }
            }
        });
        recordThread.start();
        timer = new Timer(handler);
    }

    /**
     * Order matters. The flag is cleared and the timer stopped first, then the join makes sure the
     * reader thread has finished its last write to pcm before pcm is copied, and only then is the
     * AudioRecord it reads from stopped and released. A call while not recording returns at once,
     * so a stray up event is harmless. With 32000 bytes captured, audioLength becomes 1000 ms.
     */
    private void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        timer.stopTimer(false);
        try {
            recordThread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the take is still saved.
            Thread.currentThread().interrupt();
        }
        audioRecord.stop();
        audioRecord.release();
        samples = pcm.toByteArray();
        try {
            // On a write failure samples already hold the new take, but audioLength and the
            // buttons are left as before.
            writeWav();
        } catch (IOException e) {
            Toast.makeText(this, "تعذر حفظ التسجيل", Toast.LENGTH_LONG).show();
            return;
        }
        // 16-bit mono: two bytes a sample, so 2 is passed as the bytes of one frame.
        audioLength = AudioUtils.calculateAudioLength(samples.length, SAMPLE_RATE, 2);
        play.setEnabled(true);
        send.setEnabled(true);
    }

    /**
     * Writes a 44-byte little-endian RIFF header, then the raw samples. The RIFF size is 36 plus
     * the data length (file size minus 8). The fmt chunk is 16 bytes with format 1 (PCM) and 1
     * channel, the byte rate is 16000 × 2 = 32000 and the block align is 2 for 16 bits. Example:
     * 32000 data bytes give a RIFF size of 32036 and a 32044-byte file.
     */
    private void writeWav() throws IOException {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes("US-ASCII")).putInt(36 + samples.length).put("WAVE".getBytes("US-ASCII"));
        header.put("fmt ".getBytes("US-ASCII")).putInt(16).putShort((short) 1).putShort((short) 1);
        header.putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes("US-ASCII")).putInt(samples.length);
        // Creates the speaker's folder if it is missing; the result is not checked, so a failure
        // surfaces as the stream's IOException.
        wavFile.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(wavFile);
        try {
            out.write(header.array());
            out.write(samples);
        } finally {
            out.close();
        }
    }

    /**
     * Plays samples through a streaming AudioTrack on a worker thread, because write blocks until
     * every byte is queued; meanwhile the PlayTimer posts PLAY_TIME ticks to handler.
     */
    private void play() {
        final AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT), AudioTrack.MODE_STREAM);
        final PlayTimer playTimer = new PlayTimer(handler);
        track.play();
        new Thread(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                track.write(samples, 0, samples.length);
                // The written audio still plays out after stop(); the timer runs until its end.
                track.stop();
                // Time still to play out: e.g. audioLength 3000 with write returning after 2200 ms
                // leaves an 800 ms sleep before release.
                long left = audioLength - (System.currentTimeMillis() - start);
                if (left > 0) {
                    try {
                        Thread.sleep(left);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                // Released only after the wait so the queued tail is not cut; the timer stops with
                // it.
                track.release();
                playTimer.stopPlayTimer(false);
            }
        }).start();
    }

    /**
     * Posts three fields to doSubscribe.url: the account folder name_familyName_position, the file
     * name, and the whole WAV as Base64. A read failure stops before any request is made.
     */
    private void send() {
        HashMap<String, String> postData = new HashMap<String, String>();
        postData.put("folder", name + "_" + familyName + "_" + position);
        postData.put("fileName", wavFile.getName());
        try {
            postData.put("audioFile", Base64.encodeToString(FileUtils.readFileToByteArray(wavFile), Base64.DEFAULT));
        } catch (IOException e) {
            Toast.makeText(this, "تعذر قراءة التسجيل", Toast.LENGTH_LONG).show();
            return;
        }
        PostResponseAsyncTask task = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
            @Override
            public void processFinish(String response) {
                // Success is judged only by this text appearing in the reply body; any other reply
                // is reported as a connection problem and leaves the item unchecked.
                if (response.contains("uploaded successfully")) {
                    // Table of the tab the word came from: e.g. position "ear" with pagerPosition
                    // 2 gives name_familyName_ear_order.
                    String table = name + "_" + familyName + "_" + position + TABLE_SUFFIXES[MyData.pagerPosition];
                    SpeakerHelper speakerHelper = new SpeakerHelper(Recording.this);
                    speakerHelper.setQuranItemChecked(table, title);
                    // Saves the take's length in ms as text next to the checked flag.
                    speakerHelper.setQuranItemTime(table, title, String.valueOf(audioLength));
                    Toast.makeText(Recording.this, "تم إرسال التسجيل", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(Recording.this, "تأكد باتصالك مع الإنترنت", Toast.LENGTH_LONG).show();
                }
            }
        });
        task.execute(new String[] {doSubscribe.url});
        // Each exception type from the request gets its own toast, and the item stays unchecked.
        task.setEachExceptionsHandler(new EachExceptionsHandler() {
            @Override
            public void handleUnsupportedEncodingException(UnsupportedEncodingException e) {
                Toast.makeText(Recording.this, "Error with text encoding.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void handleProtocolException(ProtocolException e) {
                Toast.makeText(Recording.this, "Error with protocol.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void handleMalformedURLException(MalformedURLException e) {
                Toast.makeText(Recording.this, "Error with the URL.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void handleIOException(IOException e) {
                Toast.makeText(Recording.this, "الرجاء أن تحاول الإرسال بعد التأكد", Toast.LENGTH_LONG).show();
            }
        });
    }
}
