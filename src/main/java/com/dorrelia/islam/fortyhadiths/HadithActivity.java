/*
 * Shows one hadith's index title, Arabic and English titles and texts, and plays its Arabic
 * recitation with a play/pause button, a seek bar and elapsed and remaining time labels. onCreate
 * reads an IndexModel from the launching intent, fills the text views and creates the MediaPlayer.
 * It then starts a background thread that posts the player position once a second to a Handler,
 * which moves the seek bar and rewrites both labels. The player is shared by the buttons, seek
 * bar, poll thread, lifecycle callbacks and audio-focus listener, and releaseMediaPlayer ends its
 * life by setting it to null. onStop saves the position and pauses, and onResume seeks back to it.
 */
package com.dorrelia.islam.fortyhadiths;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

public class HadithActivity extends AppCompatActivity {

    private TextView indexTitle, englishTitle, arabicTitle, arabicHadith, englishHadith, elapsedTimeLabel, remainingTimeLabel;
    private String mHadithNumber;
    private MediaPlayer mMediaPlayer;
    /**
     * totalTime is the recitation length in milliseconds, used as the seek bar maximum and to
     * compute the remaining time; timeAtExit holds the position saved by onStop, and while it
     * stays negative, as it starts, onResume seeks to 0.
     */
    int totalTime, timeAtExit = -108;
    private ImageButton playPauseButton, shareButton, likeButton;

    private SeekBar positionBar;
    private AudioManager mAudioManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hadith);

        // The audio manager is used to request focus before playing and to give it up when the
        // player is released.
        mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        // These extras come from IndexAdapter's row click, under the same keys.
        Bundle bundle = getIntent().getExtras();
        String indexName= bundle.getString("indexName");
        // The model was put in as a Serializable extra, so it is read back with get and cast.
        IndexModel data = (IndexModel) bundle.get("object");
        int position = bundle.getInt("position");

        indexTitle = findViewById(R.id.indexTitle);
        englishTitle = findViewById(R.id.tvEnglishTitle_hadith);
        arabicTitle = findViewById(R.id.tvArabicTitle_hadith);
        arabicHadith = findViewById(R.id.tvArabic_hadith);
        englishHadith = findViewById(R.id.tvEnglish_hadith);
        elapsedTimeLabel = findViewById(R.id.elapsedTime);
        remainingTimeLabel = findViewById(R.id.remainingTime);

        playPauseButton = findViewById(R.id.playPauseButton);
        shareButton = findViewById(R.id.shareButton);
        likeButton = findViewById(R.id.likeButton);

        // Each getter returns a string resource id, so setText(int) looks up the text itself.
        indexTitle.setText(data.getIndexNumberResId());
        englishTitle.setText(data.getEnglishTitleResId());
        arabicTitle.setText(data.getArabicTitleResId());
        arabicHadith.setText(data.getArabicHadithResId());
        englishHadith.setText(data.getEnglishHadithResId());

        // create hands back a player that is already prepared, so its duration in milliseconds can
        // be read at once.
        mMediaPlayer = MediaPlayer.create(getApplicationContext(), data.getArabicAudioResId());
        totalTime = mMediaPlayer.getDuration();
        remainingTimeLabel.setText(createTimeLabel(totalTime));


        positionBar = findViewById(R.id.progressBar);
        // A maximum in milliseconds matches getCurrentPosition, so the handler can pass positions
        // straight to setProgress; for example, a 95000 ms recitation gives a bar from 0 to 95000.
        positionBar.setMax(totalTime);
        positionBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The handler's own setProgress calls also arrive here with fromUser false;
                // without this test every one-second update would seek the player to where it
                // already is.
                if (fromUser) {
                    mMediaPlayer.seekTo(progress);
                    positionBar.setProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A permanent loss of audio focus released the player: there is nothing to play.
                if (mMediaPlayer == null) return;
                // Focus is requested before each start so the focus listener can pause, resume or
                // release the player when other audio takes over; the background swaps between
                // pause and play icons to show the next action.
                if (!mMediaPlayer.isPlaying()) {
                    mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                            AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                    mMediaPlayer.start();
                    playPauseButton.setBackgroundResource(R.drawable.ic_pause_circle_filled_black_48dp);
                } else {
                    mMediaPlayer.pause();
                    playPauseButton.setBackgroundResource(R.drawable.ic_play_circle_filled_black_48dp);
                }

            }
        });

        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarketIntent = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page off the back stack once it is left, and
                // NEW_DOCUMENT with MULTIPLE_TASK open it as a task of its own.
                goToMarketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                // If no installed app handles the market scheme, startActivity throws
                // ActivityNotFoundException and the same listing is opened as a web page instead.
                try {
                    startActivity(goToMarketIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String subject, engHadith, arabicHadith, arabicTitle,engTitle, completeMsg;
                engTitle = getResources().getString(data.getEnglishTitleResId());
                engHadith = getResources().getString(data.getEnglishHadithResId());
                arabicHadith= getResources().getString(data.getArabicHadithResId());
                arabicTitle= getResources().getString(data.getArabicTitleResId());
                // The message is the Arabic title, Arabic text, English title and English text,
                // each followed by a blank line, then a fixed closing invitation with a download
                // address.
                completeMsg = arabicTitle+"\n\n"+arabicHadith+"\n\n"+engTitle+"\n\n"+engHadith+"\n\n"+"Share among your family and friends to get Sadq-e-Jaariyah. \nClick below link to download the app.\n\nhttps://download.example/app";
                subject="40 Hadith - Nawawi";
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, completeMsg);
                // The chooser lets the user pick any app that accepts plain-text ACTION_SEND.
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }

        });

        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Rewinding on completion makes the next press of play start from the beginning,
                // and the icon returns to play because the player has stopped.
                mMediaPlayer.seekTo(0);
                playPauseButton.setBackgroundResource(R.drawable.ic_play_circle_filled_black_48dp);
            }
        });

        // Every second this thread packs the current position in milliseconds into msg.what and
        // sends it to the handler, since views may only be changed on the main thread; it loops
        // until releaseMediaPlayer sets the player to null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (mMediaPlayer != null) {
                    try {
                        Message msg = new Message();
                        msg.what = mMediaPlayer.getCurrentPosition();
                        handler.sendMessage(msg);
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }).start();

    }


    /**
     * Formats milliseconds as minutes:seconds with two-digit seconds: 125000 gives min 2 and sec
     * 5, so "2:05", and 59999 gives "0:59"; minutes are not wrapped, so 3725000 gives "62:05".
     */
    public String createTimeLabel(int time) {

        int min = time / 1000 / 60;
        int sec = time / 1000 % 60;

        String timeLabel = min + ":";
        if (sec < 10) timeLabel += "0";
        timeLabel += sec;

        return timeLabel;
    }


    /**
     * This no-argument Handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there and may update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            int currentPosition = msg.what;
            positionBar.setProgress(currentPosition);

            String elapsedTime = createTimeLabel(currentPosition);
            elapsedTimeLabel.setText(elapsedTime);

            // Remaining time is total minus position, for example 95000 - 30000 = 65000, shown as
            // "- 1:05".
            String remainingTime = createTimeLabel(totalTime - currentPosition);
            remainingTimeLabel.setText("- " + remainingTime);
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        if (mMediaPlayer != null) {
            // Only a non-negative position is kept, so timeAtExit never takes a negative value
            // from the player; pausing and showing the play icon leave playback to be resumed by
            // hand.
            int currPos = mMediaPlayer.getCurrentPosition();
            if (currPos >= 0) timeAtExit = currPos;
            mMediaPlayer.pause();
            playPauseButton.setBackgroundResource(R.drawable.ic_play_circle_filled_black_48dp);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMediaPlayer != null) {
            // Seeks to the position saved by the last onStop, or to the start if none has been
            // saved; playback does not restart until play is pressed.
            if (timeAtExit > -1) {
                mMediaPlayer.seekTo(timeAtExit);
            } else {
                mMediaPlayer.seekTo(0);
            }
        }
    }

    private void releaseMediaPlayer() {
        // If the media player is not null, then it may be currently playing a sound.
        if (mMediaPlayer != null) {
            // Regardless of the current state of the media player, release its resources
            // because we no longer need it.
            mMediaPlayer.release();
            // Null tells the poll, onStop, onResume and the play button that no player is left.
            mMediaPlayer = null;
            // The focus listener works on the player, so it goes with it.
            mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen for good frees the player and so ends the poll.
        releaseMediaPlayer();
    }

    AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    // Both transient kinds, including the one that would allow ducking, pause and
                    // rewind to the start, so a later AUDIOFOCUS_GAIN plays again from the
                    // beginning.
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK ||
                            focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                        // Pause playback because your Audio Focus was
                        // temporarily stolen, but will be back soon.
                        // i.e. for a phone call
                        mMediaPlayer.pause();
                        mMediaPlayer.seekTo(0);
                    } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                        // Resume playback, because the Audio Focus was regained.
                        mMediaPlayer.start();
                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        // Stop playback, because you lost the Audio Focus.
                        // i.e. the user started some other playback app
                        releaseMediaPlayer();
                    }
                }
            };
}
