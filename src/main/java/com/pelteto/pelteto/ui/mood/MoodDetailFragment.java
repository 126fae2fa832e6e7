/*
 * Shows one mood post: its author, mood degree and background, text, date, photo grid and
 * comments, and lets the viewer add, reply to or delete comments. bindEvent creates the adapters
 * and Rx subscriptions, then loads details for the id from the arguments; an id can also arrive
 * later through bus events. The controller reports back through onFetchMoodDetail and
 * onCommentSuccess, which refill the adapters. showCommentList then rebuilds the comment rows by
 * hand inside a LinearLayout. The comment input's tag holds the comment being replied to, while
 * msgId and mood are shared by the send and delete paths.
 */
package com.pelteto.pelteto.ui.mood;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.pelteto.pelteto.App;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.analysic.Analyzer;
import com.pelteto.pelteto.bus.BusProvider;
import com.pelteto.pelteto.bus.RxBus;
import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.bean.Comment;
import com.pelteto.pelteto.data.bean.Mood;
import com.pelteto.pelteto.data.bean.User;
import com.pelteto.pelteto.data.net.response.AddCommentResponse;
import com.pelteto.pelteto.data.net.response.MoodDetailResponse;
import com.pelteto.pelteto.ui.base.BaseListViewAdapter;
import com.pelteto.pelteto.ui.base.BaseMVPFragment;
import com.pelteto.pelteto.ui.base.listener.BaseListViewHolder;
import com.pelteto.pelteto.utils.ImageUtils;
import com.pelteto.pelteto.utils.InputMethod;
import com.pelteto.pelteto.utils.Strings;
import com.pelteto.pelteto.utils.TimeUtils;
import com.pelteto.pelteto.widgets.UnderLineRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

public class MoodDetailFragment extends BaseMVPFragment<IMoodDetailView, MoodDetailController>
        implements IMoodDetailView , View.OnClickListener {
    @Bind(R.id.iv_mood_bg)
    ImageView mIvMoodBg;
    @Bind(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @Bind(R.id.tv_Nick)
    TextView mTvName;
    @Bind(R.id.tv_degree)
    TextView mTvDegree;
    @Bind(R.id.tv_mood_word)
    TextView mTvMoodWord;
    @Bind(R.id.photo_container)
    GridView mPhotoContainer;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.comment_list)
    LinearLayout mCommentList;
    @Bind(R.id.comment_input)
    EditText mCommentInput;
    @Bind(R.id.btn_send)
    View mSendBtn;
    @Bind(R.id.end_padder)
    View mEndPadding;
    @Bind(R.id.txt_comment)
    TextView mTxtComment;
    @Bind(R.id.input_layout)
    View mInputLayout;
    @Bind(R.id.comment_line_divider)
    View mCommentDivider;
    /**
     * Id of the mood shown; 0 or less means none is known yet, which lets a Mood bus event fill it
     * in.
     */
    private long msgId;
    /**
     * Null until the first successful fetch; send clicks are ignored while it is null.
     */
    private Mood mood;
    /**
     * Bound to the looper of the thread that creates the fragment; used to defer hiding the
     * keyboard after a comment is posted.
     */
    private Handler mHandler = new Handler();
    @Inject
    Session mSession;
    /**
     * Author from the last successful fetch, or null before one; onClickAvatar checks it before
     * navigating.
     */
    private User mUser;
    private CommentAdapter commentAdapter;
    private BaseListViewAdapter<PhotoViewHolder, String> photosAdapter;

    /**
     * The mood id is stored under "mid" and read back in bindEvent; 0 loads nothing until a bus
     * event supplies one.
     */
    public static MoodDetailFragment newInstance(long mid) {
        MoodDetailFragment instance = new MoodDetailFragment();
        Bundle data = new Bundle();
        data.putLong("mid", mid);
        instance.setArguments(data);
        return instance;
    }

    /**
     * Injects both the fragment (for mSession) and its controller before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);
        getAppComponent().inject(getViewModel());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Kept with the fragment's subscriptions, so it ends with the view.
        addSubscription(RxBus.getDefault().toObservable()
                .subscribe());
        return inflater.inflate(R.layout.fragment_mood_detail,
                container, false);
    }

    /**
     * The initial load from the arguments runs last, after the adapters and subscriptions that its
     * results feed into have been created.
     */
    @Override
    protected void bindEvent() {
        commentAdapter = new CommentAdapter(getActivity());
        photosAdapter = new BaseListViewAdapter<PhotoViewHolder, String>(getActivity()) {
            @Override
            protected PhotoViewHolder initViewHolder(View convertView) {
                return new PhotoViewHolder(convertView);
            }

            @Override
            protected int getLayoutRes() {
                return R.layout.item_photo;
            }
        };
        mPhotoContainer.setAdapter(photosAdapter);
        mPhotoContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The gallery receives a copy of the current photo URLs together with the tapped
                // position.
                getNavigator().toImageGallery(
                        new ArrayList<String>(photosAdapter.getDatas()),position);
            }
        });
        addSubscription(RxTextView.textChanges(mCommentInput)
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence text) {
                        // The text is not trimmed here. Input "  " enables the button, but the
                        // send handler trims it to empty and shows the tip toast instead.
                        mSendBtn.setEnabled(Strings.notEmpty(text.toString()));
                    }
                }));
        addSubscription(RxView.clicks(mSendBtn)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void onClickEvent) {
                        // Nothing can be posted until a mood has been loaded, because the mood's
                        // id and owner uid are needed.
                        if (mood == null) {
                            return;
                        }
                        String content = mCommentInput.getText().toString().trim();
                        if (Strings.isEmpty(content)) {
                            showToast(R.string.tip_input_comment);
                        } else {
                            // Defaults for a top-level comment; they are replaced only when the
                            // input is tagged with a comment to reply to.
                            long responseId = 0;
                            String responseName = "0";
                            // Tag set by showCommentInputArea: the comment being replied to, or
                            // null.
                            Comment comment = (Comment) mCommentInput.getTag();
                            if (comment != null) {
                                responseId = comment.uid;
                                responseName = comment.username;
                                Analyzer.onEvent(getActivity(), "Comment_At");
                            } else {
                                Analyzer.onEvent(getActivity(), "Comment");
                            }
                            long mid = mood.getId();
                            long muid = mood.getUid();
                            getViewModel().addComment(mid, muid,
                                    responseId, responseName, content);
                        }
                    }
                })
        );
        addSubscription(RxBus.getDefault().toObservable()
                .ofType(Mood.class)
                .subscribe(new Action1<Mood>() {
                    @Override
                    public void call(Mood mood) {
                        // Only fills an empty fragment (msgId <= 0); once an id is known, Mood
                        // events never replace it.
                        if (mood != null && msgId <= 0) {
                            msgId = mood.getId();
                            getViewModel().getDetailInfo(msgId);
                        }
                    }
                })
        );
        addSubscription(RxBus.getDefault().toObservable()
                .ofType(BusProvider.ClickMoodEvent.class)
                .subscribe(new Action1<BusProvider.ClickMoodEvent>() {
                    @Override
                    public void call(BusProvider.ClickMoodEvent event) {
                        // Unlike a plain Mood event, a ClickMoodEvent always replaces the current
                        // id and reloads the details.
                        if (event.mood != null) {
                            msgId = event.mood.getId();
                            getViewModel().getDetailInfo(msgId);
                        }
                    }
                })
        );
        setModelView(this);
        // Reads the id stored by newInstance; 0 skips the load and waits for a bus event.
        msgId = getArguments().getLong("mid");
        if (msgId != 0) {
            getViewModel().getDetailInfo(msgId);
        }
    }

    @Override
    public Class<MoodDetailController> getViewModelClass() {
        return MoodDetailController.class;
    }

    @Override
    public void onFetchMoodDetail(MoodDetailResponse response) {
        // Only result 1 updates the screen; any other result leaves the current content as it is.
        if (response.getResult() == 1) {
            mUser = response.getUser();
            ((MoodDetailActivity) getActivity()).user = mUser;
            if (mUser != null) {
                ActionBar actionBar = ((MoodDetailActivity) getActivity()).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(mUser.getUsername());
                }
                Glide.with(this)
                        .load(mUser.getAvatar1())
                        .error(R.drawable.ic_launcher)
                        .centerCrop()
                        .dontAnimate()
                        .into(mIvAvatar);
                mTvName.setText(mUser.getUsername());
            }
            mood = response.getMood();
            // The mood's number drives both the degree label and the background image.
            mTvDegree.setText(getString(R.string.label_degree, mood.getNumber()));
            mIvMoodBg.setImageResource(ImageUtils.getMoodBg(mood.getNumber()));
            mTvMoodWord.setText(mood.getDetail());
            mTvDate.setText(TimeUtils.forCreateTime(mood.getCreated()));
            initPhotos(mood.getPhoto());
            initCommentList(response.getComments());
        }
    }

    /**
     * Photo URLs arrive as one string joined by "##": "a.jpg##b.jpg" becomes two grid cells. An
     * empty string only hides the grid and leaves the adapter's previous data in place.
     */
    private void initPhotos(String photos) {
        if (Strings.isEmpty(photos)) {
            mPhotoContainer.setVisibility(View.GONE);
        } else {
            mPhotoContainer.setVisibility(View.VISIBLE);
            String[] photoArrays = photos.split("##");
            List<String> photoUrls = Arrays.asList(photoArrays);
            photosAdapter.setDatas(photoUrls);
        }
    }

    @OnClick(R.id.txt_comment)
    public void clickCommentBtn() {
        showCommentInputArea(null);
    }

    /**
     * Either opens the input for a reply, tagging it with the comment and using the reply hint, or
     * opens it for a new comment with an empty hint and no tag. The send handler reads that tag.
     */
    private void showCommentInputArea(Comment comment) {
        mInputLayout.setVisibility(View.VISIBLE);
        mInputLayout.requestFocus();
        InputMethod.showInputMethod(mCommentInput);
        if (comment != null && !Strings.isEmpty(comment.username)) {
            mCommentInput.setTag(comment);
            mCommentInput.setHint(getString(R.string.action_reply, comment.username));
        } else {
            mCommentInput.setHint("");
            mCommentInput.setTag(null);
        }
    }

    @OnClick(R.id.iv_avatar) public void onClickAvatar(){
        if(mUser != null && Strings.notEmpty(mUser.getAvatar1())){
            getNavigator().toCheckAvatar(mUser.getAvatar1());
        }
    }

    /**
     * Any touch on the scroll view closes the input area; returning false lets the scroll view
     * still handle the touch.
     */
    @OnTouch(R.id.scrollView)
    public boolean onTouchEvent(View view, MotionEvent event) {
        hideInputMethod();
        return false;
    }

    private void hideInputMethod() {
        mInputLayout.setVisibility(View.GONE);
        InputMethod.hideInputMethod(getActivity().findViewById(android.R.id.content).getWindowToken());
    }

    /**
     * Replaces the adapter's data with the fetched comments, then redraws the rows.
     */
    private void initCommentList(List<Comment> comments) {
        commentAdapter.setDatas(comments);
        showCommentList();
    }

    /**
     * Replaces the whole list with the comments returned by the server, then clears and hides the
     * input. The keyboard is hidden in a posted runnable, so it runs after this callback returns.
     */
    @Override
    public void onCommentSuccess(AddCommentResponse response) {
        mCommentInput.setText("");
        List<Comment> comments = response.getComments();
        commentAdapter.clearDatas();
        commentAdapter.addDatas(comments);
        showCommentList();
        mInputLayout.setVisibility(View.GONE);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                InputMethod.hideInputMethod(getActivity().findViewById(android.R.id.content).getWindowToken());
            }
        });
    }

    /**
     * Inflates a fresh row for every comment (getView with a null convertView) and tags it with
     * its Comment for onClick. The underline is removed from the last row only. The divider and
     * end padding show only when there is at least one comment. Each row root must be an
     * UnderLineRelativeLayout, or the cast fails.
     */
    private void showCommentList() {
        mCommentList.removeAllViews();
        UnderLineRelativeLayout lastItemView = null;
        for (int i = 0; i < commentAdapter.getCount(); i++) {
            View itemView = commentAdapter.getView(i, null, mCommentList);
            itemView.setTag(commentAdapter.getItem(i));
            itemView.findViewById(R.id.iv_Avatar).setOnClickListener(this);
            itemView.setOnClickListener(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            mCommentList.addView(itemView, params);
            lastItemView = (UnderLineRelativeLayout) itemView;
        }
        if (lastItemView != null) {
            lastItemView.clearUnderLine();
        }
        // With 0 comments, both the divider and the end padding become GONE.
        mCommentDivider.setVisibility((commentAdapter.getCount() > 0) ? View.VISIBLE : View.GONE);
        mEndPadding.setVisibility(mCommentDivider.getVisibility());
    }

    @Override
    public void onClick(View v) {
        // Avatar clicks read a String URL from the avatar view's own tag, which is set somewhere
        // other than showCommentList.
        if(v.getId() == R.id.iv_Avatar){
            String avatar = (String) v.getTag();
            getNavigator().toCheckAvatar(avatar);
        }else{
            // While the input is open, a tap on a row only closes it. Otherwise, a tap on the
            // viewer's own comment offers deletion and a tap on anyone else's opens a reply to it.
            if (mInputLayout.getVisibility() == View.VISIBLE) {
                hideInputMethod();
            } else {
                Comment comment = (Comment) v.getTag();
                if (comment != null && comment.uid == mSession.getUid()) {
                    showDeleteDialog(comment);
                } else {
                    showCommentInputArea(comment);
                }
            }
        }
    }

    /**
     * Confirming deletes by the current msgId and the comment's id; cancel does nothing.
     */
    private void showDeleteDialog(final Comment comment) {
        new MaterialDialog.Builder(getActivity())
                .content(R.string.action_delete_comment)
                .positiveText(R.string.action_confirm)
                .negativeText(R.string.action_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        getViewModel().deleteComment(msgId, comment.id);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                    }
                })
                .show();
    }

    /**
     * Glide is given the application context, so image loads are not tied to the fragment's
     * lifecycle.
     */
    public static class PhotoViewHolder extends BaseListViewHolder<String> {

        @Bind(R.id.image)
        ImageView mImageView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(String entity, int position) {
            super.bind(entity, position);
            // The entity is the photo URL; the placeholder shows while it loads and the error
            // image shows if loading fails.
            Glide.with(App.getAppContext())
                    .load(entity)
                    .centerCrop()
                    .placeholder(R.drawable.ic_avatar_placeholder)
                    .error(R.drawable.ic_avatar_error)
                    .into(mImageView);
        }
    }
}
