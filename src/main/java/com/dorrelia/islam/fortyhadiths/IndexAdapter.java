/*
 * Feeds the hadith list into a RecyclerView: each row is inflated from index_list, bound to one
 * IndexModel's serial number and three title strings, and given a show animation. Tapping a row's
 * card starts HadithActivity with that model in the intent, which is how the detail screen learns
 * what to display.
 */
package com.dorrelia.islam.fortyhadiths;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import java.util.ArrayList;

public class IndexAdapter extends RecyclerView.Adapter<IndexAdapter.ViewHolder> {

    /**
     * The constructor replaces this list with the caller's, so the rows follow that list and
     * getItemCount its size.
     */
    private ArrayList<IndexModel> indexModels = new ArrayList<IndexModel>();
    private Context context;

    public IndexAdapter(ArrayList<IndexModel> models, Context context) {
        indexModels = models;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.index_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The animation is set on every bind, so recycled rows animate again as they scroll into
        // view.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_recycler_item_show);
        holder.mView.setAnimation(animation);
        final IndexModel indexModel = indexModels.get(position);
        final String indexName = context.getResources().getString(indexModel.getIndexNumberResId());
        // String concatenation turns the int into text, so setText shows the number instead of
        // treating it as a resource id.
        final String serialNumber = indexModel.getSerialNumber()+"";
        String arabicTitle = context.getResources().getString(indexModel.getArabicTitleResId());
        String englishTitle = context.getResources().getString(indexModel.getEnglishTitleResId());

        holder.tvSerialNumber.setText(serialNumber);
        holder.tvIndexTitle.setText(indexName);
        holder.tvArabicTitle.setText(arabicTitle);
        holder.tvEnglishTitle.setText(englishTitle);

        holder.indexCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's context is an activity, so the intent can be started without
                // a new-task flag; the extras use the keys HadithActivity reads, with the model
                // passed as a Serializable.
                Intent intent = new Intent(v.getContext(), HadithActivity.class);
                intent.putExtra("indexName", indexName);
                intent.putExtra("position", position);
                intent.putExtra("object", indexModel);
                v.getContext().startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return indexModels.size();
    }

    /**
     * Finds the row's views once when the row is inflated, so each bind only sets text and the
     * click listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View mView;
        public CardView indexCard;
        public TextView tvSerialNumber, tvIndexTitle, tvArabicTitle, tvEnglishTitle;

        public ViewHolder(View v) {
            super(v);
            mView = v;
            indexCard = mView.findViewById(R.id.index_list);
            tvSerialNumber = mView.findViewById(R.id.rela_round);
            tvIndexTitle = mView.findViewById(R.id.tvIndexNumber);
            tvArabicTitle = mView.findViewById(R.id.tvArabicTitle);
            tvEnglishTitle = mView.findViewById(R.id.tvEnglishTitle);
        }

    }
}
