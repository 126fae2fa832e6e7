/*
 * Shows users in a RecyclerView: a user whose id is 0 becomes a header row and any other user
 * becomes a friend row. addFriends fills the list, reset empties it and removeFriend trims it,
 * each change followed by notifyDataSetChanged. getItemViewType picks both the holder built in
 * onCreateViewHolder and the cast in onBindViewHolder, so the two must keep the same 0/1 mapping.
 * The static holders hold no reference to the adapter and report taps by posting on RxBus.
 */
package com.pelteto.pelteto.ui.main.friends;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelteto.pelteto.App;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.analysic.Analyzer;
import com.pelteto.pelteto.bus.BusProvider;
import com.pelteto.pelteto.bus.RxBus;
import com.pelteto.pelteto.data.bean.MappingStatus;
import com.pelteto.pelteto.data.bean.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order; addAll copies callers' elements into this adapter-owned ArrayList.
     */
    List<User> mFriendList;
    LayoutInflater mInflater;

    public FriendsAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mFriendList = new ArrayList<>();
    }

    /**
     * A null list adds nothing but still redraws. Duplicates are not filtered, so adding the same
     * users twice shows them twice.
     */
    public void addFriends(List<User> friends) {
        if(friends != null) {
            mFriendList.addAll(friends);
        }
        notifyDataSetChanged();
    }

    public void reset() {
        mFriendList.clear();
        notifyDataSetChanged();
    }

    /**
     * List.remove(Object) drops only the first element that User.equals matches. A null argument
     * skips both the removal and the redraw.
     */
    public void removeFriend(User friend) {
        if(friend != null) {
            mFriendList.remove(friend);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mFriendList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a list holding ids [0, 42] yields types [1, 0], which is a header followed
        // by a friend row.
        return mFriendList.get(position).getId() == 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if(viewType == 0) {
            View view = mInflater.inflate(R.layout.item_friend, parent, false);
            holder = new FriendViewHolder(view);
        } else {
            holder = new HeaderViewHolder(mInflater.inflate(R.layout.item_friend_header, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        User friend = mFriendList.get(position);
        // The type is derived from the position, not from the holder's class. The cast relies on
        // RecyclerView handing back a holder created for that same type.
        if(getItemViewType(position) == 0) {
            FriendViewHolder viewHolder = (FriendViewHolder) holder;
            viewHolder.bindView(friend);
        } else {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            viewHolder.bindView(friend);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.status)
        TextView status;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The two buttons are not bound fields; each gets this holder as its listener once,
            // and onClick tells them apart by view id.
            itemView.findViewById(R.id.btn_add).setOnClickListener(this);
            itemView.findViewById(R.id.btn_map).setOnClickListener(this);
        }

        public void bindView(User user) {
            // The status text is shown only when the header user's map value is Mapping, and its
            // text comes from the header user's username.
            status.setVisibility(user.map == MappingStatus.Mapping ? View.VISIBLE : View.GONE);
            status.setText(user.getUsername());
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_add:
                    // Type 1 asks the friend list for the code name search dialog.
                    RxBus.getDefault().post(new BusProvider.FriendEvent(1));
                    // Only the add button records an analytics event, and it does so after the bus
                    // post.
                    Analyzer.onEvent(App.getAppContext(), "Friend_Add");
                    break;
                case R.id.btn_map:
                    RxBus.getDefault().post(new BusProvider.FriendMapEvent());
                    break;
            }
        }
    }

    public static class FriendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener{
        @Bind(R.id.iv_Avatar)
        CircleImageView mIvAvatar;
        @Bind(R.id.tv_Nick)
        TextView mTvNick;
        @Bind(R.id.ta)
        View ta;
        private User mFriend;

        public FriendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setLongClickable(true);
            itemView.setOnLongClickListener(this);
        }

        public void bindView(User friend) {
            // The stored user is replaced on every rebind, so the click handlers act on the user
            // this recycled row currently shows.
            this.mFriend = friend;
            // Glide shows the placeholder while loading and the error drawable if the load fails.
            // dontAnimate makes the image appear without a transition.
            Glide.with(itemView.getContext())
                    .load(mFriend.getAvatar1())
                    .error(R.drawable.ic_avatar_error)
                    .placeholder(R.drawable.ic_avatar_placeholder)
                    .dontAnimate()
                    .centerCrop()
                    .into(mIvAvatar);
            // The ta marker is visible for any map value other than 0.
            ta.setVisibility(friend.map == 0 ? View.GONE : View.VISIBLE);
            mTvNick.setText(mFriend.getUsername());
        }

        @Override
        public void onClick(View v) {
            // A click before the first bindView finds no user and posts nothing.
            if(mFriend != null) {
                RxBus.getDefault().post(new BusProvider.AvatarEvent(mFriend.getId()));
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Posts the User object itself rather than a wrapper event. Returning true consumes
            // the long press, so no click follows it.
            RxBus.getDefault().post(mFriend);
            return true;
        }
    }


}
