/*
 * Runs the publish work for the mood screen. It shows the wait dialog on the view, uploads any
 * pictures one at a time, joins their URLs and then posts the mood through the API. Only one
 * publish is held at a time in mSubscribe, and clearView cancels it. Results reach the view
 * through onPublishSuccess and showWaitDialog(false).
 */
package com.pelteto.pelteto.ui.mood;

import android.net.Uri;
import android.util.Pair;

import com.pelteto.pelteto.Constants;
import com.pelteto.pelteto.data.LocalStore;
import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.net.api.Api;
import com.pelteto.pelteto.data.net.api.PhotoService;
import com.pelteto.pelteto.data.net.response.BaseResponse;
import com.pelteto.pelteto.data.net.response.UploadPhotoResponese;
import com.pelteto.pelteto.utils.BaseSubscriber;
import com.pelteto.pelteto.utils.ImageUtils;
import com.pelteto.pelteto.utils.RxJava;
import com.pelteto.pelteto.utils.Strings;
import com.pelteto.pelteto.utils.ypyun.UpYunUtils;

import eu.inloop.viewmodel.AbstractViewModel;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import retrofit.mime.TypedFile;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class NewMoodController extends AbstractViewModel<INewMoodView> {
    @Inject Api mApi;
    @Inject PhotoService mPhotoService;
    @Inject Session mSession;

    /**
     * The current publish request; each new publish unsubscribes it first so an earlier request
     * cannot also report success.
     */
    private Subscription mSubscribe;

    public void publishPelteto(final String oneWord, final String number, final String detail, List<Uri> photos){
        getView().showWaitDialog(true);
        RxJava.unsubscribe(mSubscribe);
        // A null list, or one with exactly one entry (the lone add tile from the activity), goes
        // to the text-only path.
        if(photos == null || photos.size() == 1){
            publishPelteto(oneWord,number,detail);
            return;
        }

        mSubscribe = Observable.from(photos)
                .map(new Func1<Uri, String>() {
                    @Override
                    public String call(Uri uri) {
                        // Entries whose path comes back empty are dropped by the filter below,
                        // before any scaling or upload.
                        return LocalStore.getFilePath(uri);
                    }
                }).filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return Strings.notEmpty(s);
                    }
                }).map(new Func1<String, String>() {
                    @Override
                    public String call(String path) {
                        // Each file is scaled with the bounds 1280 and 720 before upload, and the
                        // path this returns is the file that gets sent.
                        return ImageUtils.ScaleBitmapFile(path,1280, 720);
                    }
                }).concatMap(new Func1<String, Observable<UploadPhotoResponese>>() {
                    @Override
                    public Observable<UploadPhotoResponese> call(String path) {
                        // A fresh policy and signature pair is built for each upload from the
                        // session uid, and its first and second parts go to uploadPhoto in that
                        // order.
                        final Pair<String, String> photoPS = UpYunUtils.getPhotoPolicyAndSignature(mSession.getUid());
                        return mPhotoService.uploadPhoto("mi-mood-photo",photoPS.first,
                                photoPS.second, new TypedFile("image/*", new File(path)));
                    }
                }).buffer(photos.size())
                .flatMap(new Func1<List<UploadPhotoResponese>, Observable<BaseResponse>>() {
                    @Override
                    public Observable<BaseResponse> call(List<UploadPhotoResponese> photoResponses) {
                        // URLs are joined with "##" in upload order: responses with urls x and y
                        // give getPhotoUrl(x) + "##" + getPhotoUrl(y). A null or empty list leaves
                        // photo empty.
                        String photo = "";
                        if(photoResponses != null && photoResponses.size()>0){
                            StringBuilder sb = new StringBuilder("");
                            boolean firstTime = true;
                            for(UploadPhotoResponese res : photoResponses){
                                if(firstTime){
                                    firstTime =false;
                                }else{
                                    sb.append("##");
                                }
                                sb.append(Constants.getPhotoUrl(res.getUrl()));
                            }
                            photo = sb.toString();
                        }
                        return mApi.publishPelteto(oneWord,number,detail,photo);
                    }
                }).compose(RxJava.<BaseResponse>applySchedulersIO())
                .subscribe(new BaseSubscriber<BaseResponse>(){
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        getView().showWaitDialog(false);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        getView().onPublishSuccess();
                    }
                });
    }

    /**
     * Text-only publish with an empty photo string. The public overload has already shown the wait
     * dialog and cancelled the earlier request before calling this.
     */
    private void publishPelteto(final String oneWord, String number, String detail){
        mSubscribe =mApi.publishPelteto(oneWord, number, detail, "")
                .compose(RxJava.<BaseResponse>applySchedulersIO())
                .subscribe(new BaseSubscriber<BaseResponse>(){
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        getView().showWaitDialog(false);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        getView().onPublishSuccess();
                    }
                });
    }

    @Override
    public void clearView() {
        super.clearView();
        // Cancels any running publish so its callbacks no longer reach the view.
        RxJava.unsubscribe(mSubscribe);
    }
}
