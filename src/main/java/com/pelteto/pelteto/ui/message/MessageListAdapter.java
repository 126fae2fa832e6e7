/*
 * Backs the message RecyclerView with an in-memory list of Message that the activity fills through
 * add and clear, and sometimes edits directly through getMessages. Each row is drawn by
 * MessageViewHolder, whose look depends on the message type. A tap on the row or on its button
 * posts a MessageEvent on RxBus, which the activity uses to act on the message.
 */
package com.pelteto.pelteto.ui.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelteto.pelteto.App;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.bus.BusProvider;
import com.pelteto.pelteto.bus.RxBus;
import com.pelteto.pelteto.data.bean.Message;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageViewHolder> {
    /**
     * getMessages returns this same list, so the activity changes it in place and must then call
     * notifyDataSetChanged itself.
     */
    private List<Message> mMessages;

    LayoutInflater mInflater;

    public MessageListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mMessages = new ArrayList<>();
    }

    /**
     * The change notification is sent even for null or empty input, so clear followed by add of an
     * empty list still lets the activity's observer show the empty view.
     */
    public void add(List<Message> messages) {
        if (messages != null && messages.size() > 0) {
            mMessages.addAll(messages);
        }
        notifyDataSetChanged();
    }

    public List<Message> getMessages() {
        return mMessages;
    }

    /**
     * No notification is sent here; callers follow with add or notifyDataSetChanged.
     */
    public void clear() {
        mMessages.clear();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_message_list, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        Message message = mMessages.get(position);
        holder.bind(message);
    }

    @Override
    public int getItemCount() {
        return mMessages != null ? mMessages.size() : 0;
    }

    /**
     * The holder keeps the last bound message, so after a row is recycled a click posts the
     * message now shown, not an earlier one.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.iv_Avatar)
        CircleImageView ivAvatar;
        @Bind(R.id.txt_name)
        TextView txtName;
        @Bind(R.id.tv_content)
        TextView txtContent;
        @Bind(R.id.btn_check)
        Button btnCheck;
        @Bind(R.id.ta)
        View ta;

        /**
         * Null until bind is first called; onClick checks for this.
         */
        private Message message;

        public MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            btnCheck.setOnClickListener(this);
        }

        public void bind(Message message) {
            this.message = message;
            // The button is hidden only for type 2. Type 3 shows the "ta" view, hides the avatar
            // and uses the title_map string as its name, although the avatar image is still
            // loaded.
            btnCheck.setVisibility(message.getType() != 2 ? View.VISIBLE : View.GONE);
            ta.setVisibility(message.getType() == 3 ? View.VISIBLE : View.GONE);
            ivAvatar.setVisibility(message.getType() == 3 ? View.GONE : View.VISIBLE);
            Glide.with(App.getAppContext())
                    .load(message.getMavatar())
                    .error(R.drawable.ic_avatar_error)
                    .placeholder(R.drawable.ic_avatar_placeholder)
                    .centerCrop()
                    .dontAnimate()
                    .into(ivAvatar);
            String userName = message.getUsername();
            String info = message.getInfo();
            if (message.getType() == 3) txtName.setText(R.string.title_map);
            else txtName.setText(userName);
            // A leading username is cut from the text. For example, user "user1" and info "user1
            // wants to add you" gives "wants to add you". A null info shows an empty string.
            if (info != null) {
                if (userName != null && info.startsWith(userName))
                    txtContent.setText(info.substring(userName.length()).trim());
                else txtContent.setText(info);
            } else txtContent.setText("");
        }

        @Override
        public void onClick(View v) {
            if (message != null) {
                RxBus.getDefault().post(new BusProvider.MessageEvent(message));
            }
        }
    }
}
