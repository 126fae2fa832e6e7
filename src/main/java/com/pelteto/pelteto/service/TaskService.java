/*
 * Started service that runs two background jobs: marking a list of messages as read through the
 * injected Api, and downloading an update APK, checking its signature and opening the system
 * installer. Callers use the static start helpers, which pack the data into an Intent carrying one
 * of two action strings, and onStartCommand dispatches on that action to the matching handler.
 * Each job is an Rx chain that calls stopSelf with its own startId when it terminates, so the
 * service ends once its newest request is done. The Api field is injected in onCreate, which the
 * platform runs before onStartCommand, and results go out as events on RxBus.
 */
package com.pelteto.pelteto.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.pelteto.pelteto.App;
import com.pelteto.pelteto.bus.BusProvider;
import com.pelteto.pelteto.bus.RxBus;
import com.pelteto.pelteto.data.bean.Message;
import com.pelteto.pelteto.data.bean.Version;
import com.pelteto.pelteto.data.net.api.Api;
import com.pelteto.pelteto.data.net.response.BaseResponse;
import com.pelteto.pelteto.utils.BaseSubscriber;
import com.pelteto.pelteto.utils.Closeables;
import com.pelteto.pelteto.utils.FileUtils;
import com.pelteto.pelteto.utils.RxJava;
import com.pelteto.pelteto.utils.Strings;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func1;

public class TaskService extends Service {

    /**
     * The start helpers write both action strings and onStartCommand matches them; an intent with
     * any other action does no work here.
     */
    private static final String ACTION_CLEAR_MSG = "action_clear_msg";
    private static final String ACTION_DOWNLOAD_APK = "action_DOWNLOAD_APK";

    @Inject
    Api mApi;
    /**
     * Holds only the subscription of the latest clear-message job; a later job overwrites it, and
     * onDestroy unsubscribes whatever it holds.
     */
    private Subscription mSubscribe;

    public static void startClearMsgTask(@Nullable Context context, List<Message> messages) {
        if (messages == null || messages.size() == 0) {
            return;
        }
        if (context == null) {
            context = App.getAppContext();
        }
        //Intent: prepare for an action service
        Intent intent = new Intent(context, TaskService.class);
        intent.setAction(ACTION_CLEAR_MSG);
        // The extra needs an ArrayList of Parcelable items, so whatever List was passed is copied
        // into one before it is attached.
        ArrayList<Message> copyMessages = new ArrayList<>(messages);
        //parameters
        intent.putParcelableArrayListExtra("messages", copyMessages);
        //Start the service
        context.startService(intent);
    }

    public static void startDownloadApk(Context context, Version version) {
        // Nothing starts when there is no version or its link is empty; the whole Version goes in
        // as a Serializable under the "apk_url" key, which onStartCommand reads back.
        if (version == null || Strings.isEmpty(version.link)) {
            return;
        }
        Intent intent = new Intent(context, TaskService.class);
        intent.setAction(ACTION_DOWNLOAD_APK);
        intent.putExtra("apk_url", version);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        App.from(this).getAppComponent().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service after killing it; then no
        // job is dispatched and the superclass's default result is returned.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_CLEAR_MSG.equals(action)) {
                final ArrayList<Message> messages = intent.getParcelableArrayListExtra("messages");
                handleClearMsg(messages, startId);
            } else if (ACTION_DOWNLOAD_APK.equals(action)) {
                Version version = (Version) intent.getSerializableExtra("apk_url");
                handleDownloadApk(version, startId);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void handleClearMsg(final ArrayList<Message> messages, final int startId) {
        if (messages == null || messages.size() == 0) {
            stopSelf(startId);
            return;
        }
        // flatMap fires one readMessage call per message and merges the replies, and count emits a
        // single value once all of them complete, so three messages yield 3. If any call fails,
        // the chain errors instead, onCompleted is not reached and no MessageCountEvent is posted.
        mSubscribe = Observable.from(messages)
                .flatMap(new Func1<Message, Observable<BaseResponse>>() {
                    @Override
                    public Observable<BaseResponse> call(Message message) {
                        return mApi.readMessage(message);
                    }
                })
                .count() //count the number of responses
                .compose(RxJava.<Integer>applySchedulersIO())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Ends the service once its latest started job is done.
                        stopSelf(startId);
                    }
                })
                .subscribe(new BaseSubscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The count itself is not used here; only an empty MessageCountEvent is
                        // posted.
                        RxBus.getDefault().post(new BusProvider.MessageCountEvent());
                    }
                });
    }

    /**
     * Runs the download chain and, when a path arrives, launches the installer for the saved file;
     * stopSelf runs after success and after error alike.
     */
    public void handleDownloadApk(final Version version, final int startId) {
        downloadApk(version)
                .compose(RxJava.<String>applySchedulersIO())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Ends the service once its latest started job is done.
                        stopSelf(startId);
                    }
                })
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String apkPath) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // A Service is not an Activity, so the installer activity has to start in
                        // a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(new File(apkPath)),
                                "application/vnd.android.package-archive");
                        startActivity(intent);
                    }
                });
    }

    private Observable<String> downloadApk(final Version version) {
        // The body runs on subscription. It writes into a file in the external files directory,
        // named from version.name, streams the link into it and verifies the signature before
        // emitting the path. Every stream it opens is registered with closeables, which the
        // finally block closes on both success and failure.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                Closeables closeables = new Closeables();
                try {
                    File path = FileUtils.getExternalFileDir();
                    File file = new File(path, "com.pelteto.pelteto-" + version.name + ".apk");
                    if (file.exists()) {
                        file.delete();
                    }
                    FileOutputStream fos = new FileOutputStream(file);
                    closeables.addCloseable(fos);
                    URL url = new URL(version.link);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(20000); //twenty seconds
                    // getContentLength returns -1 when the server sends no length; the computed
                    // progress is then negative, never exceeds perProgress, and no progress events
                    // are posted.
                    int fileLength = conn.getContentLength();
                    InputStream is = conn.getInputStream();
                    closeables.addCloseable(is);
                    BufferedInputStream bis = new BufferedInputStream(is);
                    closeables.addCloseable(bis);
                    byte[] buffer = new byte[1024];
                    int len;
                    int total = 0;
                    int perProgress = 0;
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        total += len;
                        // Float division keeps the percentage from truncating to zero: for a
                        // 2048-byte file, the first 1024-byte read gives 50 and posts one event
                        // with progress 50. Events go out only when the whole percentage rises,
                        // not on every read.
                        int progress = (int) (((float) total / fileLength) * 100);
                        if (perProgress < progress) {
                            perProgress = progress;
                            BusProvider.DownloadEvent downloadEvent = new BusProvider
                                    .DownloadEvent(2);
                            downloadEvent.progress = progress;
                            RxBus.getDefault().post(downloadEvent);
                        }
                    }
                    fos.flush();
                    // The check runs after the flush, so the archive on disk is complete. A
                    // mismatch deletes the file and throws, and the catch turns that into onError
                    // plus the event built with 1.
                    if (!isSignedLikeThisApp(file)) {
                        file.delete();
                        throw new SecurityException("Downloaded APK is not signed like this application");
                    }
                    // Subscribers receive the path through onNext, and the event built with 3 is
                    // posted only on this success path.
                    subscriber.onNext(file.getAbsolutePath());
                    RxBus.getDefault().post(new BusProvider.DownloadEvent(3));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                    RxBus.getDefault().post(new BusProvider.DownloadEvent(1));
                } finally {
                    closeables.close();
                }
            }
        });
    }

    /**
     * Returns true only when the archive parses, carries at least one signature, has this app's
     * package name and has a signature set equal to the installed app's. Comparing as sets ignores
     * order: archive {A, B} against installed {B, A} passes, while {A, B} against {A} fails. A
     * missing installed package or a null installed signature array gives false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
                PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes the clear-message chain held in mSubscribe when the service is destroyed.
        RxJava.unsubscribe(mSubscribe);
    }
}
