/*
 * Screen for composing a mood post. A seek bar sets the degree and the background image, a text
 * box holds up to 1000 characters, and a grid shows picked pictures plus a trailing add tile.
 * Clicks on grid cells travel as PickImageEvent through RxBus back to handlePhotoItemClick, which
 * either opens picture selection or removes a picture, and picked results return through
 * onActivityResult into the adapter. The publish menu item runs postPelteto, which hands degree,
 * text and picture list to NewMoodController. The controller calls onPublishSuccess back, which
 * posts a new-timeline event and closes the screen.
 */
package com.pelteto.pelteto.ui.mood;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.pelteto.pelteto.App;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.bus.BusProvider;
import com.pelteto.pelteto.bus.RxBus;
import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.net.response.BaseResponse;
import com.pelteto.pelteto.ui.base.BaseListViewAdapter;
import com.pelteto.pelteto.ui.base.BaseMVPActivity;
import com.pelteto.pelteto.ui.base.listener.BaseListViewHolder;
import com.pelteto.pelteto.ui.base.listener.BaseSeekBarListener;
import com.pelteto.pelteto.utils.ImageUtils;
import com.pelteto.pelteto.utils.Strings;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

import timber.log.Timber;

public class NewMoodActivity extends BaseMVPActivity<INewMoodView,NewMoodController> implements INewMoodView {
    @Bind(R.id.iv_Avatar)
    CircleImageView mIvAvatar;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.progressBar)
    SeekBar mProgressBar;
    @Bind(R.id.et_askid)
    EditText mEtContent;
    @Bind(R.id.iv_mood_bg)
    ImageView mIvMoodBg;
    @Bind(R.id.list_pictures)
    GridView mListPictures;
    @Bind(R.id.tv_degree)
    TextView mTvDegree;

    @Inject Session mSession;
    /**
     * Request code used both to start picture selection and to recognise its result in
     * onActivityResult.
     */
    private static final int sRCodeSelectImg = 1;


    /**
     * Upper bound on grid entries, and the add tile counts toward it, so nine pictures leave no
     * room for the tile.
     */
    private static final int MAX_UPLOAD_IMAGE = 9;
    /**
     * Keeps Uri.EMPTY as its last element while there is room; the same constant instance is later
     * found by identity comparison.
     */
    private ImageAdapter mImgAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);
        getAppComponent().inject(getViewModel());
        setContentView(R.layout.activity_new_mood);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        setModelView(this);

        // Each PickImageEvent posted by a grid cell's click lands here; the subscription goes to
        // addSubscription so the base activity holds it with the others.
        Subscription subscribe = RxBus.getDefault().toObservable().ofType(BusProvider.PickImageEvent.class).subscribe(new Action1<BusProvider.PickImageEvent>() {
            @Override
            public void call(BusProvider.PickImageEvent pickImageEvent) {
                handlePhotoItemClick(pickImageEvent);
            }
        });
        addSubscription(subscribe);

    }

    @Override
    public Class<NewMoodController> getViewModelClass() {
        return NewMoodController.class;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Name and avatar come from the session's user info, and a failed avatar load shows the
        // launcher icon instead.
        mTvName.setText(mSession.getUserInfo().getUsername());
        Glide.with(this)
                .load(mSession.getUserInfo().getAvatar1())
                .centerCrop()
                .dontAnimate()
                .error(R.drawable.ic_launcher)
                .into(mIvAvatar);
        mProgressBar.setOnSeekBarChangeListener(new BaseSeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Both the background and the label use the shifted degree, e.g. progress 130
                // shows 30 and the background ImageUtils picks for 30.
                mIvMoodBg.setImageResource(ImageUtils.getMoodBg(getRealDegree(progress)));
                mTvDegree.setText(String.valueOf(getRealDegree(progress)));
            }
        });

        mImgAdapter = new ImageAdapter(this);
        // The list starts with only the add tile, so the first picked picture is inserted in front
        // of it.
        mImgAdapter.addData(Uri.EMPTY);
        mListPictures.setAdapter(mImgAdapter);

        // The label reads 0 until the first progress change fires the listener above.
        mTvDegree.setText(String.valueOf(0));
        addSubscription(RxTextView.textChanges(mEtContent).map(new Func1<CharSequence, String>() {
            @Override
            public String call(CharSequence charSequence) {
                return charSequence.toString();
            }
        }).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Text past 1000 characters is cut back to the first 1000 and the cursor moved to
                // the end; the setText emits a new change of exactly 1000 characters, which passes
                // this check, so the cut does not loop.
                if(s.length() > 1000){
                    showToast(getString(R.string.msg_content_max,1000));
                    mEtContent.setText(s.substring(0,1000));
                    mEtContent.setSelection(1000);
                }
            }
        }));
    }

    @Override
    public void showPostFailView(BaseResponse response) {

    }

    @Override
    public void onPublishSuccess() {
        // A NewTimeLine event is posted on RxBus for other subscribers before the screen closes.
        Toast.makeText(this, R.string.tip_publish_success, Toast.LENGTH_SHORT).show();
        RxBus.getDefault().post(new BusProvider.NewTimeLine());
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_new_mood, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // Only the publish item is handled here; every other item falls through to the base class.
        if (item.getItemId() == R.id.action_publish) {
            postPelteto();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    public void handlePhotoItemClick(BusProvider.PickImageEvent event) {
        // Action 1 comes from the add tile and opens the picture picker; action 2 comes from a
        // picture tile and carries the Uri to remove. Any other value is ignored.
        switch (event.action) {
            case 1: // 添加图片
                getNavigator().toSelectPicture(sRCodeSelectImg);
                break;
            case 2: { // 删除图片
                Uri deleteUri = event.uri;
                // List.remove(Object) drops the first entry equal to the Uri.
                mImgAdapter.getDatas().remove(deleteUri);
                int size = mImgAdapter.getDatas().size();
                // Restores the add tile after the list was full: nine pictures minus one leaves
                // size 8 with a picture last, so Uri.EMPTY is appended, giving eight pictures plus
                // the tile. If the tile is already last, nothing is added.
                if (size < MAX_UPLOAD_IMAGE
                        && mImgAdapter.getDatas().get(size - 1) != Uri.EMPTY) {
                    mImgAdapter.getDatas().add(Uri.EMPTY);
                }
                mImgAdapter.notifyDataSetChanged();
                break;
            }

        }
    }

    @Override
    public void onBackPressed() {
        // The dialog is skipped only for degree 0, empty text and a picture list that holds just the
        // add tile. Any other state asks before leaving.
        int degree = getRealDegree(mProgressBar.getProgress());
        String content = mEtContent.getText().toString();
        int size = mImgAdapter.getDatas().size();

        if(degree == 0 && !Strings.notEmpty(content) && size <= 1){
            super.onBackPressed();
        }else{
            // Only the positive button finishes the screen; the negative button leaves the draft
            // in place.
            new MaterialDialog.Builder(this)
                    .content("\u786e\u8ba4\u53d6\u6d88\u53d1\u5e03\u8be5\u5fc3\u60c5\uff1f")
                    .positiveText(R.string.action_confirm)
                    .negativeText(R.string.action_cancel)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            finish();
                        }
                    }).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 1 counts as a picked picture; the base class
        // is called for every result either way.
        boolean isPickImg = (requestCode == sRCodeSelectImg)
                & (resultCode == RESULT_OK);
        if (isPickImg) {
            Uri imgUri = data.getData();
            Timber.d("select a picture form galley: %s", imgUri);
            onPickPicture(imgUri);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A null Uri is logged and dropped; otherwise the adapter places it before the add tile or, at
     * capacity, in the last slot.
     */
    private void onPickPicture(Uri imgUri) {
        if (imgUri == null) {
            Timber.e("image uri is empty");
            return;
        }
        mImgAdapter.addData(imgUri);
    }

    private void postPelteto(){
        int degree = getRealDegree(mProgressBar.getProgress());
        String detail = mEtContent.getText().toString();

        // The short title is the first 20 characters of the text, e.g. a 25-character text gives
        // characters 0 to 19. Shorter text is used whole, and empty text leaves the title empty.
        String oneWord = "";
        if(Strings.notEmpty(detail)){
            if(detail.length()>20){
                oneWord = detail.substring(0,20);
            }else{
                oneWord = detail;
            }
        }
        List<Uri> photos = mImgAdapter.getDatas();
        // The list still holds the add tile when present, so this rejects only more than nine
        // entries in total.
        if(photos!=null && photos.size() > MAX_UPLOAD_IMAGE){
            showToast(R.string.error_upload_photo_overflow);
            return;
        }

        if(verifyContent(oneWord, detail)){
            // The list goes over as is, add tile included; the controller treats a single-entry
            // list as a post without pictures.
            getViewModel().publishPelteto(oneWord,String.valueOf(degree),detail,photos);
        }
    }

    private boolean verifyContent(String oneWord,String detail){
        boolean pass = true;
        if(Strings.isEmpty(oneWord)){
        }

        if(Strings.isEmpty(detail)){
        }
        return pass;
    }

    // Seek bar positions are offset by 100 from mood degrees
    private int getRealDegree(int progress){
        // For example, progress 100 gives degree 0 and progress 0 gives -100.
        return progress - 100;
    }


    /**
     * Grid adapter over Uris, where the Uri.EMPTY entry is rendered as the add tile.
     */
    static class ImageAdapter extends BaseListViewAdapter<ImageViewHolder,Uri> {

        public ImageAdapter(Context context) {
            super(context);
        }

        /**
         * New Uris go before the last element so the add tile stays at the end: [a, EMPTY] plus b
         * gives [a, b, EMPTY]. At nine entries the element at index 8 is replaced, so eight
         * pictures plus the tile become nine pictures with no tile. Above nine entries the call is
         * ignored, and an empty list simply receives the Uri.
         */
        public void addData(Uri uri) {
            if(getDatas().size() > MAX_UPLOAD_IMAGE){
                return;
            }

            if(getDatas().size()  == MAX_UPLOAD_IMAGE){
                getDatas().remove(8);
                getDatas().add(uri);
                notifyDataSetChanged();
            }else{
                int pos;
                if(getCount() > 0){
                    pos = getDatas().size() -1;
                }else{
                    pos = getDatas().size();
                }
                getDatas().add(pos, uri);
                notifyDataSetChanged();
            }

        }
        @Override
        protected ImageViewHolder initViewHolder(View convertView) {
            return new ImageViewHolder(convertView);
        }

        @Override
        protected int getLayoutRes() {
            return R.layout.item_pick_image;
        }
    }

    /**
     * Grid cell that shows either the add icon or a picked picture and reports its clicks on
     * RxBus.
     */
    static class ImageViewHolder extends BaseListViewHolder<Uri> implements View.OnClickListener{
        @Bind(R.id.iv_pic) ImageView mIvPic;

        public ImageViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Uri data, int pos) {
            super.bind(data, pos);
            // The listener is set again on every bind because a recycled view gets new data.
            itemView.setOnClickListener(this);

            // Identity comparison with the shared Uri.EMPTY constant, the instance the activity
            // and adapter insert.
            if(Uri.EMPTY == data){
                Glide.with(App.getAppContext())
                        .load(R.drawable.ic_add_img)
                        .error(R.drawable.ic_avatar_error)
                        .centerCrop()
                        .dontAnimate()
                        .into(mIvPic);
            }else{
                Glide.with(App.getAppContext())
                        .load(data)
                        .error(R.drawable.ic_avatar_error)
                        .centerCrop()
                        .dontAnimate()
                        .into(mIvPic);
            }

        }

        @Override
        public void onClick(View v) {

            // onClick reads the data from the latest bind. The add tile sends action 1 with no
            // Uri, and a picture sends action 2 with its Uri, matching the cases in
            // handlePhotoItemClick.
            if(Uri.EMPTY == data){
                RxBus.getDefault().post(new BusProvider.PickImageEvent(1,
                        null));
            }else{
                RxBus.getDefault().post(new BusProvider.PickImageEvent(2,
                        data));
            }
        }
    }
}
