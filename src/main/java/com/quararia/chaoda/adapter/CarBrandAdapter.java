/*
 * Lists car brands under sticky first-letter headers and provides an A–Z section index for fast
 * scrolling. Each call to getSections rebuilds the letter-to-position table, and
 * getPositionForSection reads that table, so getSections must run first. Rows show the brand logo
 * and name, and a tap passes the brand to the base adapter's click listener. HeaderViewHolder is
 * also used by the alarm list for its date headers.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.Brand;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表
 */
public class CarBrandAdapter extends CustomAdapter<Brand> implements StickyRecyclerHeadersAdapter<CarBrandAdapter.HeaderViewHolder>, SectionIndexer {

    /**
     * Holds the starting position of each distinct first letter, in the order the letters first
     * appear in the list.
     */
    private ArrayList<Integer> mSectionPositions;
    /**
     * Holds, for each letter from A to Z, the list position to jump to; getSections fills it.
     */
    private List<Integer> charsIndex;
    public CarBrandAdapter(Context context, List<Brand> list) {
        super(context, R.layout.item_car_brand, list);
    }

    @Override
    public Object[] getSections() {
        List<String> sections = new ArrayList<>(26);
        charsIndex = new ArrayList<Integer>(26);
        List<String> strings = new ArrayList<String>(26);
        mSectionPositions = new ArrayList<Integer>(26);
        // Only the first occurrence of each upper-cased letter is recorded, together with its
        // position.
        for (int i = 0, size = mDatas.size(); i < size; i++) {
            String section = mDatas.get(i).getFirstLetter().toUpperCase();
            if (!sections.contains(section)) {
                sections.add(section);
                mSectionPositions.add(i);
            }
        }

        // A-Z: position of the first brand with that letter, 0 if none
        for (int j = 0; j < 26; j++) {
            // 0x41 is the character code of 'A', so j from 0 to 25 yields the letters A to Z.
            String s = (char) (j + 0x41) + "";
            strings.add(s);
            // With an empty brand list nothing is added and charsIndex stays empty;
            // getPositionForSection then returns 0 for any section.
            if (sections != null && sections.size() > 0) {
                int k;
                for (k = 0; k < sections.size(); k++) {
                    if (sections.get(k).equals(s)) {
                        charsIndex.add(mSectionPositions.get(k));
                        break;
                    }
                }

                // If k reaches the end, no brand starts with this letter. For example, with A
                // starting at position 0 and C at position 5, B maps to 0 and C maps to 5.
                if (k == sections.size()) {
                    charsIndex.add(0);
                }
            }
        }
        return  strings.toArray(new String[0]);
    }

    @Override
    public int getSectionForPosition(int i) {
        return 0;
    }

    @Override
    public int getPositionForSection(int i) {
        if (charsIndex.isEmpty()) {
            return 0;
        }
        return charsIndex.get(i);
    }

    @Override
    public long getHeaderId(int i) {
        // The header id is the character code of the first letter, so adjacent brands with the
        // same letter share a header. The letter is not upper-cased here, so 'a' and 'A' get
        // different headers.
        return mDatas.get(i).getFirstLetter().charAt(0);
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_letter, viewGroup, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder headerViewHolder, int i) {
        headerViewHolder.letter.setText(mDatas.get(i).getFirstLetter());
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_letter)
        public TextView letter;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills the letter field through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected void convert(ViewHolder holder, Brand o, int position) {
        // The logo's file name is appended to a fixed base address.
        Glide.with(mContext).load("https://files.cdn.example/2020-12-08_newLogo/" + o.getpPinpaiLogo()).into((ImageView) holder.getView(R.id.iv_brand_logo));
        holder.setText(R.id.tv_brand_name, o.getName());
        holder.itemView.setOnClickListener(v->{
            if (onClickListener!=null) {
                onClickListener.onItemClick(o);
            }
        });
    }
}
