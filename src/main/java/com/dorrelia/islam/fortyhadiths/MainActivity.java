/*
 * Shows the list of forty hadiths: onCreate builds the fixed model list and hands it to an
 * IndexAdapter on a vertical RecyclerView. Each model pairs a serial number with same-numbered
 * string resources and a raw audio clip, and the list order is the display order. Tapping a row is
 * handled in the adapter, which opens HadithActivity for that model.
 */
package com.dorrelia.islam.fortyhadiths;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private IndexAdapter mIndexAdapter;
    /**
     * Starts empty and is replaced by the result of initIndexValues in onCreate.
     */
    private ArrayList<IndexModel> indexModelList = new ArrayList<IndexModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mRecyclerView = findViewById(R.id.index_recyclerview);
        // Fixed size tells the RecyclerView that its own size does not depend on the adapter's
        // contents, so item changes need not trigger a relayout of the view itself.
        mRecyclerView.setHasFixedSize(true);
        // The list must exist before the adapter is created, since the adapter keeps this
        // reference.
        indexModelList = initIndexValues();
        mLayoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter uses the application context for resources and animations; it starts
        // activities from the clicked view's context instead.
        mIndexAdapter = new IndexAdapter(indexModelList, getApplicationContext());
        mRecyclerView.setAdapter(mIndexAdapter);

    }

    /**
     * Builds the list in display order, so the adapter position of entry n is n - 1: serial 1 sits
     * at position 0 and serial 40 at position 39.
     */
    private ArrayList<IndexModel> initIndexValues() {

        ArrayList<IndexModel> indexModelList = new ArrayList<IndexModel>();

        // Arguments follow the IndexModel constructor order: serial number, index title, Arabic
        // title, English title, raw audio, Arabic text, English text, with every resource name
        // carrying the entry's number.
        indexModelList.add(new IndexModel(1,R.string.index_1, R.string.arabic_index_1, R.string.english_index_1, R.raw.nawawi01_64kb, R.string.arabic_hadith_1, R.string.english_hadith_1));
        indexModelList.add(new IndexModel(2,R.string.index_2, R.string.arabic_index_2, R.string.english_index_2, R.raw.nawawi02_64kb, R.string.arabic_hadith_2, R.string.english_hadith_2));
        indexModelList.add(new IndexModel(3,R.string.index_3, R.string.arabic_index_3, R.string.english_index_3, R.raw.nawawi03_64kb, R.string.arabic_hadith_3, R.string.english_hadith_3));
        indexModelList.add(new IndexModel(4,R.string.index_4, R.string.arabic_index_4, R.string.english_index_4, R.raw.nawawi04_64kb, R.string.arabic_hadith_4, R.string.english_hadith_4));
        indexModelList.add(new IndexModel(5,R.string.index_5, R.string.arabic_index_5, R.string.english_index_5, R.raw.nawawi05_64kb, R.string.arabic_hadith_5, R.string.english_hadith_5));
        indexModelList.add(new IndexModel(6,R.string.index_6, R.string.arabic_index_6, R.string.english_index_6, R.raw.nawawi06_64kb, R.string.arabic_hadith_6, R.string.english_hadith_6));
        indexModelList.add(new IndexModel(7,R.string.index_7, R.string.arabic_index_7, R.string.english_index_7, R.raw.nawawi07_64kb, R.string.arabic_hadith_7, R.string.english_hadith_7));
        indexModelList.add(new IndexModel(8,R.string.index_8, R.string.arabic_index_8, R.string.english_index_8, R.raw.nawawi08_64kb, R.string.arabic_hadith_8, R.string.english_hadith_8));
        indexModelList.add(new IndexModel(9,R.string.index_9, R.string.arabic_index_9, R.string.english_index_9, R.raw.nawawi09_64kb, R.string.arabic_hadith_9, R.string.english_hadith_9));
        // Audio names use a two-digit suffix, zero-padded below 10 (nawawi01 to nawawi09), while
        // string names use the plain number, so entry 10 pairs index_10 with nawawi10_64kb.
        indexModelList.add(new IndexModel(10,R.string.index_10, R.string.arabic_index_10, R.string.english_index_10, R.raw.nawawi10_64kb, R.string.arabic_hadith_10, R.string.english_hadith_10));
        indexModelList.add(new IndexModel(11,R.string.index_11, R.string.arabic_index_11, R.string.english_index_11, R.raw.nawawi11_64kb, R.string.arabic_hadith_11, R.string.english_hadith_11));
        indexModelList.add(new IndexModel(12,R.string.index_12, R.string.arabic_index_12, R.string.english_index_12, R.raw.nawawi12_64kb, R.string.arabic_hadith_12, R.string.english_hadith_12));
        indexModelList.add(new IndexModel(13,R.string.index_13, R.string.arabic_index_13, R.string.english_index_13, R.raw.nawawi13_64kb, R.string.arabic_hadith_13, R.string.english_hadith_13));
        indexModelList.add(new IndexModel(14,R.string.index_14, R.string.arabic_index_14, R.string.english_index_14, R.raw.nawawi14_64kb, R.string.arabic_hadith_14, R.string.english_hadith_14));
        indexModelList.add(new IndexModel(15,R.string.index_15, R.string.arabic_index_15, R.string.english_index_15, R.raw.nawawi15_64kb, R.string.arabic_hadith_15, R.string.english_hadith_15));
        indexModelList.add(new IndexModel(16,R.string.index_16, R.string.arabic_index_16, R.string.english_index_16, R.raw.nawawi16_64kb, R.string.arabic_hadith_16, R.string.english_hadith_16));
        indexModelList.add(new IndexModel(17,R.string.index_17, R.string.arabic_index_17, R.string.english_index_17, R.raw.nawawi17_64kb, R.string.arabic_hadith_17, R.string.english_hadith_17));
        indexModelList.add(new IndexModel(18,R.string.index_18, R.string.arabic_index_18, R.string.english_index_18, R.raw.nawawi18_64kb, R.string.arabic_hadith_18, R.string.english_hadith_18));
        indexModelList.add(new IndexModel(19,R.string.index_19, R.string.arabic_index_19, R.string.english_index_19, R.raw.nawawi19_64kb, R.string.arabic_hadith_19, R.string.english_hadith_19));
        // The serial shown in a row comes from the first argument, not from the list position, so
        // inserting an entry leaves later serials unchanged unless they are edited too.
        indexModelList.add(new IndexModel(20,R.string.index_20, R.string.arabic_index_20, R.string.english_index_20, R.raw.nawawi20_64kb, R.string.arabic_hadith_20, R.string.english_hadith_20));
        indexModelList.add(new IndexModel(21,R.string.index_21, R.string.arabic_index_21, R.string.english_index_21, R.raw.nawawi21_64kb, R.string.arabic_hadith_21, R.string.english_hadith_21));
        indexModelList.add(new IndexModel(22,R.string.index_22, R.string.arabic_index_22, R.string.english_index_22, R.raw.nawawi22_64kb, R.string.arabic_hadith_22, R.string.english_hadith_22));
        indexModelList.add(new IndexModel(23,R.string.index_23, R.string.arabic_index_23, R.string.english_index_23, R.raw.nawawi23_64kb, R.string.arabic_hadith_23, R.string.english_hadith_23));
        indexModelList.add(new IndexModel(24,R.string.index_24, R.string.arabic_index_24, R.string.english_index_24, R.raw.nawawi24_64kb, R.string.arabic_hadith_24, R.string.english_hadith_24));
        indexModelList.add(new IndexModel(25,R.string.index_25, R.string.arabic_index_25, R.string.english_index_25, R.raw.nawawi25_64kb, R.string.arabic_hadith_25, R.string.english_hadith_25));
        indexModelList.add(new IndexModel(26,R.string.index_26, R.string.arabic_index_26, R.string.english_index_26, R.raw.nawawi26_64kb, R.string.arabic_hadith_26, R.string.english_hadith_26));
        indexModelList.add(new IndexModel(27,R.string.index_27, R.string.arabic_index_27, R.string.english_index_27, R.raw.nawawi27_64kb, R.string.arabic_hadith_27, R.string.english_hadith_27));
        indexModelList.add(new IndexModel(28,R.string.index_28, R.string.arabic_index_28, R.string.english_index_28, R.raw.nawawi28_64kb, R.string.arabic_hadith_28, R.string.english_hadith_28));
        indexModelList.add(new IndexModel(29,R.string.index_29, R.string.arabic_index_29, R.string.english_index_29, R.raw.nawawi29_64kb, R.string.arabic_hadith_29, R.string.english_hadith_29));
        indexModelList.add(new IndexModel(30,R.string.index_30, R.string.arabic_index_30, R.string.english_index_30, R.raw.nawawi30_64kb, R.string.arabic_hadith_30, R.string.english_hadith_30));
        indexModelList.add(new IndexModel(31,R.string.index_31, R.string.arabic_index_31, R.string.english_index_31, R.raw.nawawi31_64kb, R.string.arabic_hadith_31, R.string.english_hadith_31));
        indexModelList.add(new IndexModel(32,R.string.index_32, R.string.arabic_index_32, R.string.english_index_32, R.raw.nawawi32_64kb, R.string.arabic_hadith_32, R.string.english_hadith_32));
        indexModelList.add(new IndexModel(33,R.string.index_33, R.string.arabic_index_33, R.string.english_index_33, R.raw.nawawi33_64kb, R.string.arabic_hadith_33, R.string.english_hadith_33));
        indexModelList.add(new IndexModel(34,R.string.index_34, R.string.arabic_index_34, R.string.english_index_34, R.raw.nawawi34_64kb, R.string.arabic_hadith_34, R.string.english_hadith_34));
        indexModelList.add(new IndexModel(35,R.string.index_35, R.string.arabic_index_35, R.string.english_index_35, R.raw.nawawi35_64kb, R.string.arabic_hadith_35, R.string.english_hadith_35));
        indexModelList.add(new IndexModel(36,R.string.index_36, R.string.arabic_index_36, R.string.english_index_36, R.raw.nawawi36_64kb, R.string.arabic_hadith_36, R.string.english_hadith_36));
        indexModelList.add(new IndexModel(37,R.string.index_37, R.string.arabic_index_37, R.string.english_index_37, R.raw.nawawi37_64kb, R.string.arabic_hadith_37, R.string.english_hadith_37));
        indexModelList.add(new IndexModel(38,R.string.index_38, R.string.arabic_index_38, R.string.english_index_38, R.raw.nawawi38_64kb, R.string.arabic_hadith_38, R.string.english_hadith_38));
        indexModelList.add(new IndexModel(39,R.string.index_39, R.string.arabic_index_39, R.string.english_index_39, R.raw.nawawi39_64kb, R.string.arabic_hadith_39, R.string.english_hadith_39));
        // This is the last of the forty entries, so getItemCount reports 40 rows.
        indexModelList.add(new IndexModel(40,R.string.index_40, R.string.arabic_index_40, R.string.english_index_40, R.raw.nawawi40_64kb, R.string.arabic_hadith_40, R.string.english_hadith_40));

        // Each call returns a new list, and onCreate stores it in the field of the same name.
        return indexModelList;

    }


}
