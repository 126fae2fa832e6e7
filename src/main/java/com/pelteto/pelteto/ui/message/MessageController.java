/*
 * Loads, stores and clears messages for the current session and drives an IMessageListView with
 * the results. Network messages pass through getMessageFromRemote, which saves or merges each one
 * into the local table before the list reaches the view. Local reads, request replies and deletes
 * are composed with RxJava.applySchedulersIO. Every subscription goes into one
 * CompositeSubscription that clearView releases, and local rows are tied to the session uid
 * through the owner column.
 */
package com.pelteto.pelteto.ui.message;

import android.support.annotation.VisibleForTesting;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.pelteto.pelteto.bus.BusProvider;
import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.bean.Message;
import com.pelteto.pelteto.data.net.api.Api;
import com.pelteto.pelteto.data.net.response.BaseResponse;
import com.pelteto.pelteto.data.net.response.MessageListResponse;
import com.pelteto.pelteto.utils.BaseSubscriber;
import com.pelteto.pelteto.utils.RxJava;

import de.greenrobot.event.EventBus;

import eu.inloop.viewmodel.AbstractViewModel;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class MessageController extends AbstractViewModel<IMessageListView>{

    /**
     * Set by MessageController_MembersInjector.
     */
    @Inject Api mApi;
    @Inject Session mSession;

    /**
     * Collects each request started here so that clearView can cancel those still running.
     */
    private CompositeSubscription mSubscribe = new CompositeSubscription();

    /**
     * fetch messages from the network, store them locally and pass them to the view
     */
    public void loadNetData() {
        mSubscribe.add(getMessageFromRemote()
                .subscribe(new BaseSubscriber<List<Message>>(){
                    @Override
                    public void onNext(List<Message> messages) {
                        super.onNext(messages);
                        // The view gets the same messages that getMessageFromRemote has just saved
                        // or merged locally.
                        getView().onFetchNetData(messages);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The refresh indicator is stopped on completion and on error alike, so it
                        // also stops after a failed fetch.
                        getView().setRefresh(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stops the refresh indicator after a failed fetch as well.
                        getView().setRefresh(false);
                    }
                }));
    }

    public void loadLocalData() {
        // The wait dialog shown here is hidden only in onCompleted.
        getView().showWaitDialog(true);
        // just(1) only carries the database query onto the IO scheduler.
        mSubscribe.add(Observable.just(1)
                .map(new Func1<Integer, List<Message>>() {
                    @Override
                    public List<Message> call(Integer integer) {
                        // Reads the rows owned by the session uid, highest id first, for example
                        // ids 9, 4, 2.
                        return new Select()
                                .from(Message.class)
                                .where("owner = ?", mSession.getUid())
                                .orderBy("id desc")
                                .execute();
                    }
                })
                .compose(RxJava.<List<Message>>applySchedulersIO())
                .subscribe(new BaseSubscriber<List<Message>>(){
                    @Override
                    public void onNext(List<Message> messages) {
                        super.onNext(messages);
                        getView().onFetchLocalData(messages);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        getView().showWaitDialog(false);
                    }
                }));
    }

    public void acceptApply(final Message message) {
        // acceptApply and ignoreApply differ only in the endpoint; the dialog closes on completion
        // or error, and onApplyAction also gets the original message so the view can tell which
        // item the response belongs to.
        getView().showWaitDialog(true);
        // Both ids come from the message itself.
        mSubscribe.add(mApi.acceptFriendApply(message.getMuid(),message.getUid())
                .compose(RxJava.<BaseResponse>applySchedulersIO())
                .subscribe(new BaseSubscriber<BaseResponse>(){
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        getView().showWaitDialog(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().showWaitDialog(false);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        getView().onApplyAction(response,message);
                    }
                }));
    }

    public void ignoreApply(final Message message) {
        getView().showWaitDialog(true);
        mSubscribe.add(mApi.ignoreFriendApply(message.getMuid(),message.getUid())
                .compose(RxJava.<BaseResponse>applySchedulersIO())
                .subscribe(new BaseSubscriber<BaseResponse>(){
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        getView().showWaitDialog(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().showWaitDialog(false);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        getView().onApplyAction(response,message);
                    }
                }));
    }

    public void readMessage(Message message) {
        // Only the request is sent; the response goes to a plain BaseSubscriber and never reaches
        // the view.
        mSubscribe.add(mApi.readMessage(message)
                .compose(RxJava.<BaseResponse>applySchedulersIO())
                .subscribe(new BaseSubscriber<BaseResponse>()));
    }

    @Override
    public void clearView() {
        super.clearView();
        // Cancels queued or running requests so that their callbacks stop calling getView after
        // the view is cleared.
        RxJava.unsubscribe(mSubscribe);
    }

    public void clearLocalMessages() {
        // Observable.empty emits no items and completes at once, so doOnCompleted runs the delete
        // one time for each subscription; it removes every row owned by the session uid.
        mSubscribe.add(
                Observable.empty()
                        .doOnCompleted(new Action0() {
                            @Override
                            public void call() {
                                new Delete().from(Message.class).where("owner = ?",mSession.getUid()).execute();
                            }
                        })
                        .compose(RxJava.applySchedulersIO())
                        .subscribe(new BaseSubscriber())

        );

    }

    public void clearLocalMessages(List<Message> messages) {
        // A null or empty list returns before any subscription is made.
        if (messages == null || messages.size() == 0) {
            return;
        }
        mSubscribe.add(
                Observable.from(messages)
                        .doOnNext(new Action1<Message>() {
                            @Override
                            public void call(Message message) {
                                // Each row is matched on both its id and the session uid, so a row
                                // with that id but another owner is kept.
                                new Delete().from(Message.class)
                                        .where("id = ? and owner = ?",message.getMId(),mSession.getUid())
                                        .execute();
                            }
                        })
                        .compose(RxJava.<Message>applySchedulersIO())
                        .subscribe(new BaseSubscriber())
        );
    }


    /**
     * Package-private so tests can call it; flatMap splits the response into single messages so
     * each can be saved or merged, and toList then gathers them back into one list that is emitted
     * once and holds the received objects, not the stored rows.
     */
    @VisibleForTesting
    Observable<List<Message>> getMessageFromRemote() {
        return mApi.getMessageList()
                .flatMap(new Func1<MessageListResponse, Observable<Message>>() {
                    @Override
                    public Observable<Message> call(MessageListResponse response) {
                        List<Message> messages = response.getMessages();
                        return Observable.from(messages);
                    }
                })
                .doOnNext(new Action1<Message>() {
                    @Override
                    public void call(Message message) {
                        // A type 3 message posts FriendEvent(2) on the greenrobot bus;
                        // FriendListFragment reloads the friend list on it.
                        if (message.getType() == 3) {
                            EventBus.getDefault().post(new BusProvider.FriendEvent(2));
                        }
                        // Every type except 1 is stored as a new row owned by the session uid.
                        if (message.getType() != 1) {
                            message.setOwnerId(mSession.getUid());
                            message.save();
                        } else {
                            // messages of type 1 share the command prefix before the last '|'; update the existing one
                            String command = message.getCommand();
                            // For a command a|b|c the prefix is a|b and the query matches a|b|%; a
                            // command without '|' stays whole, so x matches x|%.
                            int index = command.lastIndexOf("|");
                            if (index != -1) {
                                command = command.substring(0, index);
                            }
                            // executeSingle gives one matching row, or null when no row matches.
                            Message localMsg = new Select()
                                    .from(Message.class)
                                    .where("command like ? and owner = ?", command + "|%", mSession.getUid())
                                    .executeSingle();
                            if (localMsg != null) {
                                // Only the command and info of the found row change; its id and
                                // owner stay as they are.
                                new Update(Message.class)
                                        .set("command = ?, info = ?", message.getCommand(), message.getInfo())
                                        .where("id = ?", localMsg.getMId())
                                        .execute();
                            } else {
                                message.setOwnerId(mSession.getUid());
                                message.save();
                            }
                        }
                    }
                })
                .toList()
                .compose(RxJava.<List<Message>>applySchedulersIO());
    }
}
