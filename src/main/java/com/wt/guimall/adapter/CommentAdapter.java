/*
 * Shows the user's own reviews in a RecyclerView: star rating, text, date, shop name and avatar,
 * and a wrapping row of review photos. For each review onBindViewHolder rebuilds the photo row
 * from getImgarr(), and a tap on a photo opens ImagePagerActivity on that photo with the review's
 * full photo list. A tap on the goods area passes the review's id to
 * StartUtils.startActivityByIds, and a row tap goes through onClick and the position tag to the
 * OnItemClickListener.
 */
package com.wt.guimall.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.wt.guimall.R;
import com.wt.guimall.activity.ImagePagerActivity;
import com.wt.guimall.model.MessageModel;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.utils.TimeUtils;
import com.wt.guimall.weight.Glide_Image;

import java.util.ArrayList;

/**
 * 我的评论
 */

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> implements View.OnClickListener{

    /**
     * Used to inflate photo views, load images and start activities from rows.
     */
    private Context mContext;

    private ArrayList<MessageModel> mList;

    private OnItemClickListener mOnItemClickListener = null;

    public CommentAdapter(Context mContext, ArrayList<MessageModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_comment, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        // One shared listener for all rows; onClick reads the clicked row's position from its tag.
        v.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // Reset on each bind since a recycled row moves to a new position.
        viewHolder.itemView.setTag(i);
        // A recycled row still holds the photos of its last review; without clearing them, photos
        // would pile up across binds.
        viewHolder.typeFlexBox.removeAllViews();
        // Five stars, the scale ratings are given on, so a rating of 3.5 fills three and a half.
        viewHolder.ratingComment.setNumStars(5);
        viewHolder.ratingComment.setRating(mList.get(i).getStars());

        // A fresh list per bind, shared by every photo's click lambda, so when a photo is tapped
        // it already holds all the review's photo URLs.
        final ArrayList<String> imageUrls = new ArrayList<>();
        for (int j = 0; j < mList.get(i).getImgarr().size(); j++) {

            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflated without a parent and attached by addView below, so each photo gets a view
            // of its own.
            View child = inflater.inflate(R.layout.item_image, null);
            ImageView imageView = child.findViewById(R.id.image_src);
            Glide_Image.load(inflater.getContext(), "http://images.example" + mList.get(i).getImgarr().get(j), imageView);
            viewHolder.typeFlexBox.addView(child);
            // Built with the same prefix as the loaded image, so the pager gets the URLs shown in
            // the row.
            imageUrls.add("http://images.example" + mList.get(i).getImgarr().get(j));
            // Lambdas can only capture effectively final locals; with three photos, tapping the
            // second passes index 1 and a list of size 3.
            final int index = j;
            imageView.setOnClickListener(v -> imageBrowser(index, imageUrls));

        }

        viewHolder.textCommentContent.setText(mList.get(i).getContent());
        viewHolder.textCommentName.setText(mList.get(i).getShopname());
        // getCreate_time() is shown with dots as date separators and no time of day.
        viewHolder.textCommentTime.setText(TimeUtils.longTimeToString(mList.get(i).getCreate_time(), "yyyy.MM.dd"));

        Glide_Image.load(mContext, "http://images.example" + mList.get(i).getShop_img(), viewHolder.imageCommentHead);

        // The lambda reads mList.get(i) when tapped, so it uses whatever item sits at that
        // position then.
        viewHolder.linearCommentGoods.setOnClickListener(v-> StartUtils.startActivityByIds(mContext, 995,mList.get(i).getId()));


    }

    /**
     * Opens the pager on urls, with position as the index of the photo to show first.
     */
    protected void imageBrowser(int position, ArrayList<String> urls) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }

    public void setOnItemClickListener(CommentAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View view) {
        // Row clicks are dropped until setOnItemClickListener is called, which avoids a
        // NullPointerException.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }


    /**
     * Holds one review row; every field is written on each bind except the rating's star count,
     * which is fixed at five.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rating_comment)
        RatingBar ratingComment;
        @BindView(R.id.text_comment_time)
        TextView textCommentTime;
        @BindView(R.id.text_comment_content)
        TextView textCommentContent;
        @BindView(R.id.type_flex_box)
        FlexboxLayout typeFlexBox;
        @BindView(R.id.image_comment_head)
        ImageView imageCommentHead;
        @BindView(R.id.text_comment_name)
        TextView textCommentName;
        @BindView(R.id.linear_comment_goods)
        LinearLayout linearCommentGoods;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through CommentAdapter$ViewHolder$$ViewBinder, so
            // item_comment must contain every bound id.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * position is the tag stored on the row at its last bind.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
