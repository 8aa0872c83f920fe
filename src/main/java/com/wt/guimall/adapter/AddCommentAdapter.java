/*
 * Shows one row per ordered item for writing a review and writes the user's input straight back
 * into the shared list. The rating goes into shop_id as a whole-number string and the text goes
 * into title. Each row lists the pictures from getStrings in a FlexboxLayout and passes clicks on
 * its add-picture view to the caller's listener, tagged with the row position. Because all edits
 * live in mList, the caller reads that same list to collect the review.
 */
package com.wt.guimall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.wt.guimall.R;
import com.wt.guimall.model.MessageModel;
import com.wt.guimall.weight.Glide_Image;

import java.util.ArrayList;

/**
 * 订单评价（AddCommentFragment）：每行一件商品，打星、写评价、晒图。
 * 评价文字写回该行的 title，星数写回 shop_id；getStrings() 是已上传的图片（icon 为完整地址）；
 * “添加图片”带行位置交给 clickListener。
 */
public class AddCommentAdapter extends RecyclerView.Adapter<AddCommentAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<MessageModel> mList;
    private View.OnClickListener clickListener;

    public AddCommentAdapter(Context mContext, ArrayList<MessageModel> mList, View.OnClickListener clickListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_comment, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Listeners are attached once per holder, not in onBindViewHolder, so recycled rows do not
        // pile up watchers. At event time they find the current row through getAdapterPosition.
        holder.ratingAddComment.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // fromUser filters out the setRating call made while binding; a rating of 4.0 is
            // stored as "4".
            if (fromUser && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                mList.get(holder.getAdapterPosition()).setShop_id(String.valueOf((int) rating));
            }
        });
        holder.editAddContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText during binding can also fire this watcher. Writing is skipped while the
                // holder has no adapter position.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mList.get(holder.getAdapterPosition()).setTitle(s.toString());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MessageModel model = mList.get(position);
        // Item icons are relative paths given a fixed host prefix, while the picture icons below
        // are already full addresses.
        Glide_Image.load(mContext, "http://shop.example" + model.getIcon(), holder.imageAddIcon);
        // shop_id must hold a number string, since it is parsed as the star count.
        holder.ratingAddComment.setRating(Float.parseFloat(model.getShop_id()));
        holder.editAddContent.setText(model.getTitle());
        // Cleared first because a recycled row still holds the previous row's pictures.
        holder.typeFlexBox.removeAllViews();
        for (MessageModel picture : model.getStrings()) {
            // Inflated with no parent, so the root's layout params are dropped and FlexboxLayout
            // applies its defaults.
            View child = LayoutInflater.from(mContext).inflate(R.layout.item_image, null);
            Glide_Image.load(mContext, picture.getIcon(), child.findViewById(R.id.image_src));
            holder.typeFlexBox.addView(child);
        }
        // The shared clickListener reads this tag to tell which row's add-picture view was
        // pressed.
        holder.itemGridaImage.setTag(position);
        holder.itemGridaImage.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_add_icon)
        ImageView imageAddIcon;
        @BindView(R.id.rating_add_comment)
        RatingBar ratingAddComment;
        @BindView(R.id.edit_add_content)
        EditText editAddContent;
        @BindView(R.id.type_flex_box)
        FlexboxLayout typeFlexBox;
        @BindView(R.id.item_grida_image)
        TextView itemGridaImage;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
