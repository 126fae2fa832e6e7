/*
 * Loads a user's profile and mood timeline and pages through older moods, caching pages so repeat
 * requests skip the network. bindView creates the subscription holder and two debounced subjects.
 * The public loadMore and loadPrevious push a mood into those subjects, and the private overloads
 * then run on the main thread. getPersonInfo and initLine need bindView first, since mSubscription
 * is null until then. clearView unsubscribes everything and empties the cache.
 */
package com.pelteto.pelteto.ui.person;

import android.support.annotation.NonNull;

import com.pelteto.pelteto.data.bean.Mood;
import com.pelteto.pelteto.data.bean.User;
import com.pelteto.pelteto.data.net.api.Api;
import com.pelteto.pelteto.data.net.response.GetPersonInfoResponse;
import com.pelteto.pelteto.data.net.response.MoodAllResponse;
import com.pelteto.pelteto.data.net.response.MoodLineResponse;
import com.pelteto.pelteto.utils.BaseSubscriber;
import com.pelteto.pelteto.utils.RxJava;
import com.pelteto.pelteto.utils.TimeUtils;

import eu.inloop.viewmodel.AbstractViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class MoodLineController extends AbstractViewModel<MoodLineView> {

  @Inject Api mApi;

  /** key -> moods */
  private HashMap<String, List<Mood>> CACHE = new HashMap<>();
  /**
   * debounce passes a mood on only after 100 ms without another, so bursts of requests become one
   * call.
   */
  private PublishSubject<Mood> moreSignal = PublishSubject.create();
  private PublishSubject<Mood> nextSignal = PublishSubject.create();
  private CompositeSubscription mSubscription;
  /**
   * Guards against overlapping page loads; it is cleared on a cache hit, completion or error.
   */
  private boolean loadingMore = false;

  /**
   * Id of the first mood of the newest cached page; it stays 0 until a page is cached. Small pages
   * are merged into the list stored under this key.
   */
  private long mLastMoodsKey = 0;

  @Override public void bindView(@NonNull MoodLineView view) {
    super.bindView(view);
    // A fresh holder is made on each bind because the old one is unsubscribed in clearView and
    // would cancel anything added to it.
    mSubscription = new CompositeSubscription();

    mSubscription.add(moreSignal.asObservable()
        .debounce(100, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseSubscriber<Mood>() {
          @Override public void onNext(Mood mood) {
            loadMore(mood.getUid(), mood);
          }
        }));
    mSubscription.add(nextSignal.asObservable()
        .debounce(100, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseSubscriber<Mood>() {
          @Override public void onNext(Mood mood) {
            loadPrevious(mood.getUid(), mood);
          }
        }));
  }

  @Override public void clearView() {
    super.clearView();
    mSubscription.unsubscribe();
    CACHE.clear();
  }

  public void getPersonInfo(long uid) {
    mSubscription.add(mApi.getPersonInfo(uid).compose(RxJava.applySchedulersIO())
        .subscribe(new BaseSubscriber<GetPersonInfoResponse>() {
          @Override public void onNext(GetPersonInfoResponse response) {
            super.onNext(response);
            User user = response.getUser();
            getView().renderUserUI(user);
          }
        }));
  }

  public void initLine(long uid) {
    // Dates are reformatted and the order reversed in doOnNext, before onNext sees the list. For
    // example, server order [m1..m30] becomes [m30..m1].
    mSubscription.add(mApi.getMoodAll(uid, 30).doOnNext(new Action1<MoodAllResponse>() {
      @Override public void call(MoodAllResponse response) {
        List<Mood> moods = response.getMoods();
        if (moods != null && moods.size() > 0) {
          for (Mood mood : moods) {
            String useDate = mood.getCreated();
            useDate = TimeUtils.forCreateTime2(useDate);
            mood.setCreated(useDate);
          }
          Collections.reverse(moods);
        }
      }
    }).compose(RxJava.applySchedulersIO()).subscribe(new BaseSubscriber<MoodAllResponse>() {
      @Override public void onCompleted() {
        super.onCompleted();
      }

      @Override public void onNext(MoodAllResponse response) {
        super.onNext(response);
        // A page is cached only when the result is 1 and it has moods. Its first mood's id becomes
        // both the cache key and mLastMoodsKey.
        if (response.getResult() == 1 && response.getMoods() != null) {
          getView().renderView(response);
          List<Mood> moods = response.getMoods();
          if (moods.size() > 0) {
            CACHE.put(String.valueOf(moods.get(0).getId()), moods);
            mLastMoodsKey = moods.get(0).getId();
          }
        }
      }
    }));
  }

  public void loadMore(Mood mood) {
    moreSignal.onNext(mood);
  }

  private void loadMore(long uid, final Mood mood) {
    // A request that arrives while a load is running is dropped, not queued.
    if (loadingMore) {
      return;
    }
    loadingMore = true;

    // For example, mood id 42 gives the key "42more".
    final String key = getCacheKey(mood, "more");

    // On a cache hit, the stored list is shown with no network call and the guard is cleared at
    // once.
    if (CACHE.get(key) != null) {
      getView().replaceLine(CACHE.get(key), true);
      loadingMore = false;
    } else {
      mSubscription.add(mApi.getMoodsBefore(mood.getId())
          .map(new Func1<MoodLineResponse, List<Mood>>() {
            @Override public List<Mood> call(MoodLineResponse response) {
              return response.getMoods();
            }
          }).filter(new Func1<List<Mood>, Boolean>() {
            @Override public Boolean call(List<Mood> moods) {
              // Empty lists are dropped, so onNext never runs and only onCompleted clears the flag.
              return moods != null && moods.size() > 0;
            }
          })
          // The cache is only touched on the main thread.
          .observeOn(AndroidSchedulers.mainThread())
          .doOnNext(new Action1<List<Mood>>() {
            @Override public void call(List<Mood> moods) {
              if (moods != null && moods.size() > 0) {
                for (Mood mood1 : moods) {
                  String useDate = mood1.getCreated();
                  useDate = TimeUtils.forCreateTime2(useDate);
                  mood1.setCreated(useDate);
                }
                Collections.reverse(moods);

                // For example, 4 older moods and a cached page of 30 are merged in that cached
                // list, which grows to 34; nothing is stored under a new key. With 15 older moods
                // plus the requested one, the 16-mood list is stored under its first id and under
                // "42more".
                if (moods.size() <= 10) {
                  // Few older moods: prepend them to the last cached page
                  List<Mood> nextMoods =
                      CACHE.get(String.valueOf(mLastMoodsKey));

                  if (nextMoods != null) {
                    nextMoods.addAll(0, moods);

                    // The list that reaches onNext is the same object, so it is refilled in place;
                    // reassigning the local variable would not change what flows downstream.
                    moods.clear();
                    moods.addAll(nextMoods);
                  }
                } else {
                  // Append the requested mood after the older ones
                  moods.add(mood);

                  Mood first = moods.get(0);
                  mLastMoodsKey = first.getId();
                  CACHE.put(String.valueOf(first.getId()), moods);
                  CACHE.put(key, moods);
                }
              }
            }
          })
          .compose(RxJava.applySchedulersIO())
          .subscribe(new BaseSubscriber<List<Mood>>() {
            @Override public void onCompleted() {
              super.onCompleted();
              loadingMore = false;
            }

            // Clearing the guard on failure lets the same page be requested again.
            @Override public void onError(Throwable e) {
              super.onError(e);
              loadingMore = false;
            }

            @Override public void onNext(List<Mood> response) {
              super.onNext(response);
              // With the cases above, 34 moods pass true and 16 pass false.
              if (response.size() > 20) {
                getView().replaceLine(response, true);
              } else {
                getView().replaceLine(response, false);
              }
            }
          }));
    }
  }

  public void loadPrevious(Mood mood) {
    nextSignal.onNext(mood);
  }

  /**
   * Only shows a list cached under the mood's bare id and never fetches, so a miss does nothing.
   * For example, mood 30 shows the page cached under "30", with flag false.
   */
  private void loadPrevious(long uid, Mood mood) {
    if (loadingMore) {
      return;
    }
    loadingMore = true;

    final String key = getCacheKey(mood, "");

    if (CACHE.get(key) != null) {
      getView().replaceLine(CACHE.get(key), false);
    }
    loadingMore = false;
  }

  private String getCacheKey(Mood mood, String tag) {
    return mood.getId() + tag;
  }
}
