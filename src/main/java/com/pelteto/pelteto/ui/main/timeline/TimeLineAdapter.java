/*
 * Renders timeline entries as rows showing an avatar, a name, a mood number and one line of text,
 * reading entries through BaseAdapter's getData. The inflater and session are field-injected, so
 * TimeLineAdapter_MembersInjector must fill them before RecyclerView asks for a holder. Each
 * holder gets the session when it is created, so it can spot the session user's own entries, and
 * it reports taps and long presses on RxBus. getMoodiiBg is a static helper that maps a mood value
 * to a background drawable; the adapter does not call it itself.
 */
package com.pelteto.pelteto.ui.main.timeline;

import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelteto.pelteto.App;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.bus.BusProvider;
import com.pelteto.pelteto.bus.RxBus;
import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.bean.TimeLine;
import com.pelteto.pelteto.ui.base.BaseAdapter;
import com.pelteto.pelteto.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import javax.inject.Inject;

public class TimeLineAdapter extends BaseAdapter<TimeLineAdapter.TimeLineViewHolder, TimeLine> {

    /**
     * Read from R.string.degree on each construction and shared by all holders, which append it to
     * the mood number.
     */
    private static String DEGREE;

    @Inject
    LayoutInflater mLayoutInflater;
    @Inject
    Session mSession;

    public TimeLineAdapter() {
        DEGREE = App.getAppContext().getString(R.string.degree);
    }

    @DrawableRes
    public static int getMoodiiBg(int progress) {
        int bgRes = R.drawable.pic_degree1;
        if (progress >= 50) {
            bgRes = R.drawable.pic_degree4;
        } else if (progress >= 0) {
            bgRes = R.drawable.pic_degree3;
        } else if (progress >= -50) {
            bgRes = R.drawable.pic_degree2;
        }
        return bgRes;
    }

    @Override
    public TimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.item_time_line, parent, false);
        return new TimeLineViewHolder(itemView, mSession);
    }

    @Override
    public void onBindViewHolder(TimeLineViewHolder timeLineViewHolder, int position) {
        TimeLine timeLine = getData(position);
        timeLineViewHolder.bind(timeLine);
    }

    static class TimeLineViewHolder extends BaseViewHolder<TimeLine> implements
            View.OnClickListener,
            View.OnLongClickListener{
        @Bind(R.id.iv_Avatar)
        CircleImageView mAvatar;
        @Bind(R.id.tv_mood_degree)
        TextView mMoodDegree;
        @Bind(R.id.tv_name)
        TextView mName;
        @Bind(R.id.tv_content)
        TextView mContent;

        private Session mSession;
        private TimeLine timeLine;

        public TimeLineViewHolder(View itemView, Session session) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setLongClickable(true);
            itemView.setOnLongClickListener(this);
            this.mSession = session;
        }

        @Override
        public void bind(TimeLine timeLine) {
            this.timeLine = timeLine;
            String avatar;
            // Entries whose uid matches the session take their avatar (and the name below) from
            // the session's user info instead of the entry. Everyone else's entries use the values
            // stored in the entry.
            if(timeLine.getUid() == mSession.getUid()){
                avatar = mSession.getUserInfo().getAvatar1();
            } else {
                avatar = timeLine.getAvatar1();
            }
            // The application context ties this Glide request to the app's lifetime rather than to
            // an activity.
            Glide.with(App.getAppContext())
                    .load(avatar)
                    .error(R.drawable.ic_avatar_error)
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.ic_avatar_placeholder)
                    .into(mAvatar);

            String name = timeLine.getUid() == mSession.getUid() ? mSession.getUserInfo().getUsername() : timeLine.getUsername();
            mName.setText(name);
            // For example, a number of 30 shows as "30" followed by the degree string.
            mMoodDegree.setText(timeLine.getNumber() + DEGREE);
            mContent.setText(timeLine.getOneWord());
            // Listeners are set again on every bind. The avatar has its own listener, so a tap on
            // it counts as an avatar tap, not a row tap.
            itemView.setOnClickListener(this);
            mAvatar.setOnClickListener(this);

        }


        @Override
        public void onClick(View view) {
            if(timeLine != null){
                // Views are told apart by identity: the avatar posts the author's uid, and the row
                // posts the whole entry.
                if(view == mAvatar){
                    RxBus.getDefault().post(new BusProvider.AvatarEvent(timeLine.getUid()));
                } else if (view == itemView) {
                    RxBus.getDefault().post(new BusProvider.TimelineEvent(timeLine));
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Posts the TimeLine itself. Returning true stops the long press from also producing a
            // click.
            RxBus.getDefault().post(timeLine);
            return true;
        }
    }
}
