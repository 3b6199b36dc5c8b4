/*
 * Tests the list screen as the launcher starts it: the launcher intent must open it, it must hold
 * forty cards whose serial numbers and titles match the string resources named after each number,
 * and tapping a card must start the entry screen with that entry's data. tapCard is shared with
 * the entry screen's tests, so they open an entry through the same tap a user makes.
 */
package com.dorrelia.islam.fortyhadiths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherEntryStartsTheList() throws Exception {
        Activity activity = Start.launch();

        assertEquals(MainActivity.class, activity.getClass());
        assertNotNull(activity.findViewById(R.id.index_recyclerview));
    }

    @Test
    public void listsFortyCardsInOrderWithTheirEntrysTexts() throws Exception {
        Activity activity = Start.launch();
        RecyclerView list = activity.findViewById(R.id.index_recyclerview);

        assertEquals(40, list.getAdapter().getItemCount());
        for (int n = 1; n <= 40; n++) {
            // A card's holder exists only while it is laid out, so each position is scrolled to
            // and the looper idled before the holder is looked up.
            list.scrollToPosition(n - 1);
            shadowOf(Looper.getMainLooper()).idle();
            IndexAdapter.ViewHolder card = (IndexAdapter.ViewHolder) list.findViewHolderForAdapterPosition(n - 1);
            // Serial numbers are 1-based while adapter positions are 0-based, so position n - 1
            // shows n.
            assertEquals(n + "", card.tvSerialNumber.getText().toString());
            // Strings are found by built name, such as "index_3", so each card is checked against
            // its own resource.
            assertEquals(text(activity, "index_" + n), card.tvIndexTitle.getText().toString());
            assertEquals(text(activity, "arabic_index_" + n), card.tvArabicTitle.getText().toString());
            assertEquals(text(activity, "english_index_" + n), card.tvEnglishTitle.getText().toString());
        }
        IndexAdapter.ViewHolder last = (IndexAdapter.ViewHolder) list.findViewHolderForAdapterPosition(39);
        // Clearing the animation and binding again shows that binding itself starts an animation
        // on the card.
        last.mView.clearAnimation();
        ((IndexAdapter) list.getAdapter()).onBindViewHolder(last, 39);
        assertNotNull(last.mView.getAnimation());
    }

    @Test
    public void tappingACardOpensItsEntry() throws Exception {
        Intent opened = tapCard(2);

        assertEquals(HadithActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Hadith 3", opened.getStringExtra("indexName"));
        // The position extra stays 0-based while the entry's serial number is 3.
        assertEquals(2, opened.getIntExtra("position", -1));
        IndexModel entry = (IndexModel) opened.getSerializableExtra("object");
        assertEquals(3, entry.getSerialNumber());
        assertEquals(R.raw.nawawi03_64kb, entry.getArabicAudioResId());
        assertEquals(R.string.english_hadith_3, entry.getEnglishHadithResId());
    }

    /** Starts the app, taps the card at the given position and returns the intent that it started. */
    static Intent tapCard(int position) throws Exception {
        Activity activity = Start.launch();
        RecyclerView list = activity.findViewById(R.id.index_recyclerview);
        ((IndexAdapter.ViewHolder) list.findViewHolderForAdapterPosition(position)).indexCard.performClick();
        // The started intent is only recorded and returned, so the entry screen is not created
        // here.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, String name) {
        // getIdentifier gives 0 for an unknown name, and getString then throws, so a missing
        // resource fails the test.
        return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
    }
}
