/*
 * Tests the entry screen opened the way a user opens it, by tapping the third card (position 2) in
 * the list, with every media source reporting a 125500 ms track. Each test drives the screen
 * through clicks or direct listener calls, advances the main looper with idle or idleFor so posted
 * work runs, then checks views, the started intents and the activity's private player and handler,
 * which are read by reflection. The lifecycle controller is kept so tests can leave and return to
 * the screen, or destroy it, in the order Android would.
 */
package com.dorrelia.islam.fortyhadiths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HadithActivityTest {

    /** 2:05 and a half: the few milliseconds that a tap takes on Robolectric's clock change no label. */
    private static final int TRACK_LENGTH = 125500;

    /**
     * Kept so tests can call pause, stop, restart, start, resume and destroy on the same activity
     * instance.
     */
    private ActivityController<HadithActivity> controller;
    private HadithActivity activity;

    @Before
    public void openThirdEntryFromItsCard() throws Exception {
        // Registered before setup() so the player that the activity prepares during setup finds
        // media info for its source and reports this duration.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(TRACK_LENGTH, 0));
        // tapCard launches the list and returns the intent that the tap started, so the activity
        // gets exactly the extras the list sends; setup() then runs create, start and resume.
        controller = Robolectric.buildActivity(HadithActivity.class, MainActivityTest.tapCard(2)).setup();
        activity = controller.get();
    }

    @Test
    public void showsTheEntrysTitlesTextsAndTrackLength() {
        assertEquals("Hadith 3", text(R.id.indexTitle));
        assertEquals("عنوان الحديث 3", text(R.id.tvArabicTitle_hadith));
        assertEquals("نص الحديث 3", text(R.id.tvArabic_hadith));
        assertEquals("Title of hadith 3", text(R.id.tvEnglishTitle_hadith));
        assertEquals("Text of hadith 3", text(R.id.tvEnglish_hadith));
        // The first poll may already have put its "- " before it.
        assertTrue(text(R.id.remainingTime).endsWith("2:05"));
    }

    @Test
    public void playButtonPlaysAndPausesAndShowsTheNextAction() {
        tapPlay();
        assertTrue(player().isPlaying());
        // The button's background resource shows the next action, so while playing it is the pause
        // picture.
        assertEquals(R.drawable.ic_pause_circle_filled_black_48dp, playButtonPicture());

        tapPlay();
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.ic_play_circle_filled_black_48dp, playButtonPicture());
    }

    @Test
    public void seekBarAndLabelsFollowPlayback() throws Exception {
        tapPlay();
        // idleFor moves the looper clock three seconds and the shadow player's position advances
        // with it, to 3000 ms.
        idleFor(3);
        int position = player().getCurrentPosition();
        Thread.sleep(1200); // the poll runs once a second of real time
        idle();

        // The seek bar must equal the position read before the sleep, and the labels follow from
        // it: 3000 ms is "0:03", and 125500 - 3000 = 122500 ms truncates to 122 s, shown as "-
        // 2:02".
        assertEquals(position, ((SeekBar) activity.findViewById(R.id.progressBar)).getProgress());
        assertEquals("0:03", text(R.id.elapsedTime));
        assertEquals("- 2:02", text(R.id.remainingTime));
    }

    @Test
    public void draggingSeeksButProgressSetByCodeDoesNot() {
        SeekBar bar = activity.findViewById(R.id.progressBar);
        // Calling the listener with fromUser true acts as a drag to 60000 ms, which must seek the
        // player.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 60000, true);
        idle();
        assertEquals(60000, player().getCurrentPosition());
        assertEquals(60000, bar.getProgress());

        // setProgress from code reaches the listener with fromUser false, so the player must stay
        // at 60000.
        bar.setProgress(10000);
        idle();
        assertEquals(60000, player().getCurrentPosition());
    }

    @Test
    public void endOfTrackRewindsAndShowsPlay() {
        tapPlay();
        // 125500 / 1000 + 1 = 126 seconds, which passes the 125.5 s end so the completion is
        // delivered.
        idleFor(TRACK_LENGTH / 1000 + 1);

        assertFalse(player().isPlaying());
        assertEquals(0, player().getCurrentPosition());
        assertEquals(R.drawable.ic_play_circle_filled_black_48dp, playButtonPicture());
    }

    @Test
    public void shareOffersAChooserWithTheWholeEntry() {
        activity.findViewById(R.id.shareButton).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The chooser wraps the real send intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("40 Hadith - Nawawi", share.getStringExtra(Intent.EXTRA_SUBJECT));
        String message = share.getStringExtra(Intent.EXTRA_TEXT);
        // The whole message is the failure text, so a mismatch shows what was shared; the four
        // texts are joined by blank lines.
        assertTrue(message, message.startsWith(
                "عنوان الحديث 3\n\nنص الحديث 3\n\nTitle of hadith 3\n\nText of hadith 3\n\nShare among"));
        assertTrue(message, message.endsWith("\n\nhttps://download.example/app"));
    }

    @Test
    public void rateOpensTheStoreApp() {
        // With both a store viewer and a web viewer present, the market link resolves and is the
        // one started.
        installViewer("market");
        installViewer("http");

        activity.findViewById(R.id.likeButton).performClick();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dorrelia.islam.fortyhadiths", store.getDataString());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
    }

    @Test
    public void rateWithoutAStoreAppOpensTheWebListing() {
        // Only web links resolve and installViewer made unresolvable starts throw, so the market
        // link cannot start and the web listing is what gets started.
        installViewer("http");

        activity.findViewById(R.id.likeButton).performClick();

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.dorrelia.islam.fortyhadiths",
                page.getDataString());
    }

    @Test
    public void leavingPausesAndComingBackSeeksToWhereItLeft() {
        tapPlay();
        idleFor(5);

        // Pause then stop is the order Android uses when the user leaves.
        controller.pause().stop();
        int left = player().getCurrentPosition();
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.ic_play_circle_filled_black_48dp, playButtonPicture());

        // Rewinding by hand means the position after returning can only come from the activity
        // seeking back to the saved one.
        player().seekTo(0);
        controller.restart().start().resume();
        idle();
        assertEquals(left, player().getCurrentPosition());
    }

    @Test
    public void leavingForGoodReleasesThePlayerItsFocusAndThePoll() throws Exception {
        tapPlay();
        // Kept because the activity's field no longer holds this player after destroy.
        MediaPlayer played = player();
        controller.pause().stop();
        int left = played.getCurrentPosition();
        controller.destroy();
        idle();

        // END is the state the shadow player enters once released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());
        assertNull(player());
        ShadowAudioManager audio = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AudioManager.class));
        assertSame(activity.mOnAudioFocusChangeListener, audio.getLastAbandonedAudioFocusListener());
        Thread.sleep(1200);
        Handler poll = ReflectionHelpers.getField(activity, "handler");
        assertFalse("the poll still posts", poll.hasMessages(left));
    }

    @Test
    public void audioFocusChangesPauseResumeAndRelease() {
        tapPlay();
        ShadowAudioManager audio = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AudioManager.class));
        // The listener comes from the focus request that tapping play made.
        AudioManager.OnAudioFocusChangeListener listener = audio.getLastAudioFocusRequest().listener;
        assertSame(activity.mOnAudioFocusChangeListener, listener);
        idleFor(5);

        // The test expects a transient loss to leave the player paused, at position 0.
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        idle();
        assertFalse(player().isPlaying());
        assertEquals(0, player().getCurrentPosition());

        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(player().isPlaying());

        // A permanent loss must release the player and clear the field.
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertNull(player());
        // With the player gone, leaving, coming back and tapping play do nothing and don't crash.
        controller.pause().stop().restart().start().resume();
        tapPlay();
    }

    @Test
    public void timeLabelsAreTruncatedMinutesAndSeconds() {
        // 125000 ms is 125 s, or 2 min 5 s; 59999 ms truncates to 59 s rather than rounding up;
        // 3600000 ms shows as 60 minutes, with no hour field.
        assertEquals("2:05", activity.createTimeLabel(125000));
        assertEquals("0:59", activity.createTimeLabel(59999));
        assertEquals("60:00", activity.createTimeLabel(3600000));
    }

    private MediaPlayer player() {
        // Returns null once the activity has released its player.
        return ReflectionHelpers.getField(activity, "mMediaPlayer");
    }

    private void tapPlay() {
        activity.findViewById(R.id.playPauseButton).performClick();
    }

    private int playButtonPicture() {
        // Gives the resource id that the button's current background drawable was loaded from.
        return shadowOf(activity.findViewById(R.id.playPauseButton).getBackground()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs only the tasks already due, without moving the looper clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(int seconds) {
        // Moves the looper clock forward by whole seconds and runs every task that falls due on
        // the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Installs an app that views links of the given scheme, and makes unresolvable starts throw. */
    private static void installViewer(String scheme) {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName viewer = new ComponentName("com.example." + scheme, "com.example." + scheme + ".View");
        packages.addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit starts only match filters that carry the DEFAULT category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        packages.addIntentFilterForActivity(viewer, filter);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }
}
