/*
 * Shows the user's messages in one of two modes, chosen by the "count" intent extra. A positive
 * count means unread messages fetched from the network with pull-to-refresh. Otherwise it shows
 * stored messages with refresh switched off. The controller from getViewModel loads and changes
 * the data and reports back through the IMessageListView callbacks, which fill the shared
 * MessageListAdapter. Row clicks come back as MessageEvent objects over RxBus and are routed by
 * message type. The bPureNetData flag set in onCreate later decides how the type-2 click and the
 * clear action behave.
 */
package com.pelteto.pelteto.ui.message;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.activeandroid.query.Delete;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.bus.BusProvider;
import com.pelteto.pelteto.bus.RxBus;
import com.pelteto.pelteto.data.bean.Message;
import com.pelteto.pelteto.data.net.response.BaseResponse;
import com.pelteto.pelteto.service.TaskService;
import com.pelteto.pelteto.ui.base.BaseMVPActivity;
import com.pelteto.pelteto.utils.BaseSubscriber;
import com.pelteto.pelteto.utils.RxJava;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MessageListActivity extends BaseMVPActivity<IMessageListView, MessageController> implements IMessageListView {
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private MessageListAdapter mMessageListAdapter;
    /**
     * True only in the unread (network) mode; read again by onClickMessageItem and
     * showClearDialog.
     */
    private boolean bPureNetData = false;

    @Override
    public Class<MessageController> getViewModelClass() {
        return MessageController.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller's dependencies are injected before either load call below uses it.
        getAppComponent().inject(getViewModel());
        setContentView(R.layout.activity_message_list);
        setModelView(this);

        // A missing extra gives 0, which selects the local-data branch.
        final int count = getIntent().getIntExtra("count", 0);
        if (count > 0) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.title_activity_unread_message);
            }
            bPureNetData = true;
            // A Handler created here posts to the main thread, so the spinner and network load
            // start 200 ms after onCreate returns.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setRefresh(true);
                    getViewModel().loadNetData();
                }
            }, 200);

        } else {
            // Disabling the layout and setting the trigger distance to Integer.MAX_VALUE together
            // stop any pull from starting a refresh in local mode.
            mSwipeRefreshLayout.setEnabled(false);
            mSwipeRefreshLayout.setDistanceToTriggerSync(Integer.MAX_VALUE);
            getViewModel().loadLocalData();
        }

        // Receives the MessageEvent that each adapter row posts when tapped, and hands the
        // subscription to the base class through addSubscription.
        Subscription subscription = RxBus.getDefault().toObservable().ofType(BusProvider.MessageEvent.class).subscribe(new Action1<BusProvider.MessageEvent>() {
            @Override
            public void call(BusProvider.MessageEvent event) {
                onClickMessageItem(event);
            }
        });
        addSubscription(subscription);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Each pull-to-refresh asks the controller for network data; onFetchNetData receives the
        // result.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getViewModel().loadNetData();
            }
        });


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMessageListAdapter = new MessageListAdapter(this);
        getAppComponent().inject(mMessageListAdapter);
        mRecyclerView.setAdapter(mMessageListAdapter);

        // Only onChanged is overridden, so the empty view is updated on notifyDataSetChanged
        // (which add and the other callers use) and not on item-range notifications.
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                int count = mMessageListAdapter.getItemCount();
                if (count == 0) {
                    findViewById(R.id.empty).setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                } else {
                    findViewById(R.id.empty).setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);

                }
                // The list follows the refresh layout's visibility, so both hide together when
                // there are no items.
                mRecyclerView.setVisibility(mSwipeRefreshLayout.getVisibility());
            }
        };
        mMessageListAdapter.registerAdapterDataObserver(observer);


    }

    @Override
    public void setRefresh(boolean refresh) {
        mSwipeRefreshLayout.setRefreshing(refresh);
    }

    @Override
    public void onFetchNetData(List<Message> messages) {
        // Network results are appended to what is already listed, and the same list is then handed
        // to TaskService.startClearMsgTask.
        mMessageListAdapter.add(messages);
        TaskService.startClearMsgTask(this, messages);
    }

    @Override
    public void onFetchLocalData(List<Message> messages) {
        // Local results replace the current contents; add then sends the change notification.
        mMessageListAdapter.clear();
        mMessageListAdapter.add(messages);
    }

    @Override
    public void onApplyAction(BaseResponse response, final Message message) {
        // The toast shows for any non-null response, but only result 1 removes the message and
        // notifies friend listeners.
        if (response != null && message != null) {
            showToast(response.getMsg());
            if (response.getResult() == 1) {
                RxBus.getDefault().post(new BusProvider.FriendEvent(2));
                // List.remove(Object) drops the first entry equal to this message.
                mMessageListAdapter.getMessages().remove(message);
                mMessageListAdapter.notifyDataSetChanged();

                // The empty Observable completes right away, so the delete runs once on an io
                // thread; rows are matched by their command string.
                Observable.empty().doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        new Delete().from(Message.class).where("command = ?", message.getCommand()).execute();
                    }
                }).subscribeOn(Schedulers.io()).subscribe();

            }
        }
    }

    public void onClickMessageItem(BusProvider.MessageEvent event) {
        final Message message = event.message;
        if (message != null) {
            switch (message.getType()) {
                case 1:
                    // The command is split on a literal '|'. For example "a|b|c|hello" gives four
                    // parts and the dialog text "hello"; with fewer than four parts the text is
                    // empty.
                    String[] splitMsg = message.getCommand().split("\\|");
                    new MaterialDialog.Builder(this).title(message.getInfo())
                            .content(splitMsg.length >= 4 ? splitMsg[3] : "")
                            .positiveText(R.string.action_agree)
                            .negativeText(R.string.action_disagree)
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    getViewModel().acceptApply(message);
                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    getViewModel().ignoreApply(message);
                                }
                            })
                            .show();
                    break;
                case 2:
                    // Field 1 is parsed as the mood id, so "x|42" gives 42. A parse failure skips
                    // navigation silently, and so does a command with no '|'.
                    String[] split = message.getCommand().split("\\|");
                    if (split.length >= 2) {
                        try {
                            long mid = Long.parseLong(split[1]);
                            getNavigator().toMoodDetail(message.getUid(), mid);
                            // Only the unread list drops the other entries that point at the
                            // opened mood.
                            if (bPureNetData) clearSameDynamic(mid);
                        } catch (Exception e) {
                        }
                    }
                    break;
                case 3:
                    // Type 3 opens the main page with argument 1 and closes this screen. Types
                    // other than 1, 2 and 3 do nothing.
                    getNavigator().toMainPage(1);
                    finish();
                    break;
            }
        }
    }

    // Removes every listed message that points at the given mood id.
    private void clearSameDynamic(final long mid) {
        // With mid 42, "x|42" is filtered out, while "x|7", "x" and "x|abc" are kept, because any
        // command without a numeric second field passes. The survivors then replace the adapter's
        // contents in onNext.
        Subscription subscription = Observable.from(mMessageListAdapter.getMessages())
                .filter(new Func1<Message, Boolean>() {
                    @Override
                    public Boolean call(Message message) {
                        String[] split = message.getCommand().split("\\|");
                        if (split.length >= 2) {
                            try {
                                long id = Long.parseLong(split[1]);
                                return mid != id;
                            } catch (Exception e) {
                            }
                        }
                        return true;

                    }
                })
                .toList().compose(RxJava.<List<Message>>applySchedulersIO())
                .subscribe(new BaseSubscriber<List<Message>>() {
                    @Override
                    public void onNext(List<Message> messages) {
                        mMessageListAdapter.clear();
                        mMessageListAdapter.add(messages);
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_message, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_clear) {
            showClearDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void showClearDialog() {
        // The dialog text names unread or read messages to match the current mode.
        new MaterialDialog.Builder(this)
                .content(bPureNetData ? R.string.action_clear_unread_message : R.string.action_clear_read_message)
                .positiveText(R.string.action_confirm)
                .negativeText(R.string.action_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // A copy is needed because clear empties the very list that getMessages
                        // returns; without it the controller would receive an empty list.
                        List<Message> messages = new ArrayList<>(mMessageListAdapter.getMessages());
                        mMessageListAdapter.clear();
                        mMessageListAdapter.notifyDataSetChanged();
                        // The unread mode passes exactly the listed messages, while the local mode
                        // calls the no-argument variant.
                        if (bPureNetData) getViewModel().clearLocalMessages(messages);
                        else getViewModel().clearLocalMessages();
                    }
                }).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MessageCountEvent is posted only when the screen is closing, not on every pause.
        if (isFinishing()) {
            RxBus.getDefault().post(new BusProvider.MessageCountEvent());
        }
    }
}
