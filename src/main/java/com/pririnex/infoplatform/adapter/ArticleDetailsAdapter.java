/*
 * Renders each IHtmlElement in one row layout that holds both a TextView and an ImageView, and
 * onBindViewHolder picks the visible view by element type. Text is styled either as a link or as a
 * plain paragraph. Rows are recycled, so each bind first resets visibility, the click listener and
 * clickability before it applies the element's look. Link taps reach the OnPageClick given to
 * setOnPageClick, and that field is read at tap time, so the listener can be set or replaced after
 * binding.
 */
package com.pririnex.infoplatform.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.model.html.AElement;
import com.pririnex.infoplatform.model.html.IHtmlElement;
import com.pririnex.infoplatform.model.html.ImgElement;
import com.pririnex.infoplatform.model.html.PElement;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.ResUtil;

/**
 * The body of an article, as HtmlParser splits it: one row per paragraph, image or link. A tap on
 * a link hands its address to the OnPageClick.
 */
public class ArticleDetailsAdapter extends SimpleRecAdapter<IHtmlElement, ArticleDetailsAdapter.ViewHolder> {

    /**
     * Receives the tapped link's href exactly as the AElement holds it, with no resolving or
     * checking here.
     */
    public interface OnPageClick {
        void onPageClick(String url);
    }

    /**
     * May stay null. A null listener makes link taps do nothing.
     */
    private OnPageClick onPageClick;

    public ArticleDetailsAdapter(Context context) {
        super(context);
    }

    public void setOnPageClick(OnPageClick onPageClick) {
        this.onPageClick = onPageClick;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_article_details;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        IHtmlElement element = data.get(position);
        boolean isImage = element instanceof ImgElement;
        holder.tvParagraph.setVisibility(isImage ? View.GONE : View.VISIBLE);
        holder.ivImage.setVisibility(isImage ? View.VISIBLE : View.GONE);
        // A recycled holder may last have shown a link, so its listener is dropped first. The
        // setOnClickListener call in the link branch makes the view clickable again.
        holder.tvParagraph.setOnClickListener(null);
        holder.tvParagraph.setClickable(false);
        if (isImage) {
            // Image rows leave the TextView untouched. It is hidden instead, so stale text from a
            // recycled row does not show.
            ILFactory.getLoader().loadNet(holder.ivImage, ((ImgElement) element).getSrc(),
                    BusinessUtils.getLoaderNormalOptions());
        } else if (element instanceof AElement) {
            final AElement link = (AElement) element;
            holder.tvParagraph.setText(link.getText());
            holder.tvParagraph.setTextColor(ResUtil.getColor(R.color.colorPrimary));
            // The underline is OR-ed into the existing paint flags. The paragraph branch below
            // clears it with AND NOT, or a paragraph bound into a former link row would stay
            // underlined.
            holder.tvParagraph.setPaintFlags(holder.tvParagraph.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.tvParagraph.setOnClickListener(v -> {
                if (onPageClick != null) onPageClick.onPageClick(link.getHref());
            });
        } else if (element instanceof PElement) {
            holder.tvParagraph.setText(((PElement) element).getText());
            holder.tvParagraph.setTextColor(ResUtil.getColor(R.color.news_text_primary));
            holder.tvParagraph.setPaintFlags(holder.tvParagraph.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvParagraph;
        ImageView ivImage;

        public ViewHolder(View view) {
            super(view);
            tvParagraph = view.findViewById(R.id.tv_article_paragraph);
            ivImage = view.findViewById(R.id.iv_article_image);
        }
    }
}
