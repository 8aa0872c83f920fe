/*
 * Lists product comments, each row showing a star rating, content text, the poster's phone number
 * masked as the name, a dotted date and an avatar loaded with Glide from a fixed host plus the
 * model's icon path. When the constructor's type is 1 the row also fills a flexbox with
 * thumbnails, and tapping one opens ImagePagerActivity with all of that comment's image URLs and
 * the tapped index. Row clicks go through onClick, which passes the position tag written during
 * binding to the optional item listener.
 */
package com.wt.guimall.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.wt.guimall.R;
import com.wt.guimall.activity.ImagePagerActivity;
import com.wt.guimall.model.MessageModel;
import com.wt.guimall.utils.TimeUtils;
import com.wt.guimall.weight.CircleImageView;
import com.wt.guimall.weight.Glide_Image;

import java.util.ArrayList;

public class DetailCommentAdapter extends RecyclerView.Adapter<DetailCommentAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private ArrayList<MessageModel> mList;
    private OnItemClickListener mOnItemClickListener;
    private int type = 0;   // 1 晒图评论
    public DetailCommentAdapter(Context context, ArrayList<MessageModel> list,int type) {
        this.mOnItemClickListener = null;
        this.mContext = context;
        this.mList = list;
        this.type = type;
    }

    @Override
    public DetailCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_comment, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        holder.ratingComment.setRating(mList.get(position).getStars());
        holder.textCommentContent.setText(mList.get(position).getContent());
        // Masks the middle four digits of an 11-digit run: "13812345678" becomes "138****5678";
        // text without 11 consecutive digits is shown unchanged.
        holder.textCommentName.setText(mList.get(position).getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        holder.textCommentTime.setText(TimeUtils.longTimeToString(mList.get(position).getCreate_time(), "yyyy.MM.dd"));
        // The icon field is a path appended to the fixed host, not a full URL.
        Glide.with(mContext).load("http://mall.example" + mList.get(position).getIcon()).into(holder.circleHead);
        if (type==1) {  // 显示晒图
            // A new list for each bind, shared by every thumbnail handler of this comment; by the
            // time one is tapped it holds all of the comment's URLs.
            ArrayList<String> imageArr = new ArrayList<>();
            // A recycled holder still has the previous comment's thumbnails, so they are removed
            // before adding these; when type is not 1 the flexbox is left untouched.
            holder.typeFlexBox.removeAllViews();
            for (int i = 0 ; i< mList.get(position).getImgarr().size(); i++) {
                // Inflated with no parent, so the root layout params from item_image are not
                // applied; the flexbox supplies default params on addView.
                View child = LayoutInflater.from(mContext).inflate(R.layout.item_image, null);  // 通过inflate函数获得View
                ImageView imageView = child.findViewById(R.id.image_src);
                Glide_Image.load(mContext, "http://mall.example" + mList.get(position).getImgarr().get(i), imageView);
                holder.typeFlexBox.addView(child);
                imageArr.add("http://mall.example" + mList.get(position).getImgarr().get(i));
                // The lambda needs an effectively final copy of the loop index.
                int index = i;
                // 图片查看器
                imageView.setOnClickListener(v -> imageBrowser(index, imageArr));
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rating_comment)
        RatingBar ratingComment;
        @BindView(R.id.circle_head)
        CircleImageView circleHead;
        @BindView(R.id.text_comment_name)
        TextView textCommentName;
        @BindView(R.id.text_comment_time)
        TextView textCommentTime;
        @BindView(R.id.text_comment_content)
        TextView textCommentContent;
        @BindView(R.id.type_flex_box)
        FlexboxLayout typeFlexBox;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // 图片查看器
    protected void imageBrowser(int position, ArrayList<String> urls) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The cast assumes the row tag is the Integer position set in onBindViewHolder.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }
}
