/*
 * Fills a list of Comment items into rows inflated from item_comment, one CommentHolder per row.
 * The base adapter asks getLayoutRes for the layout and initViewHolder for a holder, and the
 * holder's bind then loads the avatar with Glide, tags it with its URL and sets the name and
 * comment text. The name line comes from getNameSpannable, which is static and needs no adapter
 * instance.
 */
package com.pelteto.pelteto.ui.mood;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.pelteto.pelteto.App;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.data.bean.Comment;
import com.pelteto.pelteto.ui.base.BaseListViewAdapter;
import com.pelteto.pelteto.ui.base.listener.BaseListViewHolder;
import com.pelteto.pelteto.utils.Strings;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentAdapter extends BaseListViewAdapter<CommentAdapter.CommentHolder, Comment> {

    LayoutInflater mLayoutInflater;

    public CommentAdapter(Context context) {
        super(context);

        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected CommentHolder initViewHolder(View view) {
        return new CommentHolder(view);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_comment;
    }

    /**
     * Returns the plain username unless the comment answers someone, meaning response_id is
     * non-zero and response_username is non-empty; then it returns username, the reply label and
     * the target name, with only the label colored.
     */
    public static CharSequence getNameSpannable(Comment comment) {
        CharSequence name;
        if (comment.response_id == 0 || Strings.isEmpty(comment.response_username)) {
            name = comment.username;
        } else {
            // "username <reply> response_username", with the reply label colored
            SpannableStringBuilder builder = new SpannableStringBuilder(comment.username);
            name = builder;
            String aReply = App.getAppContext().getString(R.string.action_reply1);
            builder.append(aReply).append(comment.response_username);
            int color = App.getAppContext().getResources().getColor(R.color.color_454545);
            // The label starts right after the username. Example: with username "ann", a
            // 3-character label and "bob", the span covers indices 3 to 6, and EXCLUSIVE_EXCLUSIVE
            // keeps text inserted at either edge uncolored.
            int staPos = comment.username.length();
            int endPos = staPos + aReply.length();
            builder.setSpan(new ForegroundColorSpan(color), staPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return name;
    }

    /**
     * Row holder whose three view fields are filled by their annotation ids before bind reads
     * them.
     */
    static class CommentHolder extends BaseListViewHolder<Comment> {
        @Bind(R.id.iv_Avatar)
        CircleImageView mIvAvatar;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_content)
        TextView mTvContent;

        public CommentHolder(View view) {
            super(view);
        }

        @Override
        public void bind(Comment item, int position) {
            super.bind(item, position);

            // The placeholder shows while loading and the error drawable if loading fails;
            // dontAnimate sets the result without Glide's fade-in.
            Glide.with(App.getAppContext()).load(item.avatar1)
                    .error(R.drawable.ic_avatar_error)
                    .placeholder(R.drawable.ic_avatar_placeholder)
                    .centerCrop().dontAnimate().into(mIvAvatar);
            // Tags the avatar view with its URL, which a tap opens in the viewer.
            mIvAvatar.setTag(item.avatar1);

            // Uses the same name builder as other callers, so replies read "name label target"
            // here too.
            mTvName.setText(getNameSpannable(item));
            mTvContent.setText(item.comment);
        }
    }
}
