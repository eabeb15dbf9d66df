/*
 * Loads two paged lists for the current user, followed entries and asked questions, through the
 * RequestManager singleton and delivers each to its own view. Each load method builds a query
 * string, resets the manager's retry count, and sends a signed GET with a cache key. The callback
 * then parses the JSON response into a bean and passes its list to the view, or passes an empty
 * list on failure. The views are the only state the callbacks read: cancelRequests clears them,
 * and results that still arrive afterwards are dropped. Which views exist depends on the
 * constructor used.
 */
package cn.eltetor;

import android.content.Context;

import com.galvovex.fangcheng.askbarPlus.bean.MyAskBarFollowsBean;
import com.galvovex.fangcheng.askbarPlus.bean.MyAskBarQuestionBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import retrofit2.Call;

public class MyAskBarPresenter implements BasePresenter {
    /**
     * Receives the question list; it is null when the constructor did not take one or after
     * cancelRequests, and every question callback checks it first.
     */
    private MyAskBarView questionView;
    /**
     * Receives the follows list under the same null rules as questionView.
     */
    private MyAskBarFollowsView followsView;
    private Call call;
    private Call questionCall;
    private Context context;

    /**
     * Sets both views, so both loaders can deliver their results.
     */
    public MyAskBarPresenter(Context context, MyAskBarView questionView, MyAskBarFollowsView followsView) {
        this.context = context;
        this.questionView = questionView;
        this.followsView = followsView;
    }

    /**
     * Leaves followsView null, so loadFollows still sends its request but its callback delivers
     * nothing.
     */
    public MyAskBarPresenter(Context context, MyAskBarView questionView) {
        this.context = context;
        this.questionView = questionView;
    }

    /**
     * Leaves questionView null, so results of loadQuestions are dropped.
     */
    public MyAskBarPresenter(Context context, MyAskBarFollowsView followsView) {
        this.context = context;
        this.followsView = followsView;
    }

    /**
     * Builds the relative path and query for the follows endpoint, appending a fixed sid and the
     * page and uid as given, with no URL encoding; a null page or uid is appended as the text
     * null. For page 2 and uid 42 the result is
     * getMyAskBarPlusFollowsDy?sid=fcgxw&pageNum=2&uid=42.
     */
    private String buildFollowsUrl(String pageIndex, String uid) {
        try {
            StringBuffer url = new StringBuffer();
            url.append("getMyAskBarPlusFollowsDy")
                    .append("?sid=").append("fcgxw")
                    .append("&pageNum=").append(pageIndex)
                    .append("&uid=").append(uid);
            return url.toString();
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Same layout as buildFollowsUrl, with the question-list endpoint name in front.
     */
    private String buildQuestionUrl(String pageIndex, String uid) {
        try {
            StringBuffer url = new StringBuffer();
            url.append("getMyAskPlusQuestionListDy")
                    .append("?sid=").append("fcgxw")
                    .append("&pageNum=").append(pageIndex)
                    .append("&uid=").append(uid);
            return url.toString();
        } catch (Exception e) {
            return null;
        }
    }



    /**
     * Does nothing; detaching the views and cancelling calls happens in cancelRequests instead.
     */
    @Override
    public void onDestroy() {
    }

    /**
     * The views are detached so that any callback that still fires finds them null and returns
     * without reaching the UI. Each Call field is cancelled only when it is set.
     */
    public void cancelRequests() {
        if (questionView != null) {
            questionView = null;
        }
        if (followsView != null) {
            followsView = null;
        }
        if (call != null) {
            call.cancel();
        }
        if (questionCall != null) {
            questionCall.cancel();
        }
    }
    /**
     * Fetches one page of followed entries. The uid argument is overwritten with the uid from
     * ApiUrls.buildCommonParams, so the caller's value is ignored, and both the query and the
     * cache key use the common uid.
     */
    public void loadFollows(String page, String uid) {
        uid = ApiUrls.buildCommonParams().get("uid");
        // The field belongs to the singleton, so this reset is shared by every caller of
        // RequestManager, not kept per request.
        RequestManager.getInstance().retryCount = 0;
        // Joins uid and page with no separator; for example uid 42 and page 3 give 423.
        final String cacheKey = uid+page ;
        // Passes the API path, the query built above and the cache key, and handles the outcome in
        // the anonymous callback below.
        RequestManager.getInstance().signedGetRequest("/api/getMyAskBarPlusFollowsDy",buildFollowsUrl(page, uid)  ,
                cacheKey, new RequestCallback<String>() {
                    // Nothing happens when the request starts.
                    @Override
                    public void onStart() {

                    }

                    // Parses only when a view is attached and the body is non-empty. An empty body
                    // therefore reaches neither the view nor onFail, so the view gets no call at
                    // all.
                    @Override
                    public void onSuccess(String response) {
                        if (followsView != null && !StringUtils.isEmpty(response)) {
                            MyAskBarFollowsBean bean = MyAskBarFollowsBean.objectFromData(response);
                            List<MyAskBarFollowsBean.ListEntity> myAskBarList = bean.getList();
                            followsView.getMyAskBarFollowsList(myAskBarList);
                        }
                    }

                    // On failure the view is still handed a list, so it receives the same method
                    // call as on success, just with no entries.
                    @Override
                    public void onFail(String error) {
                        if (followsView != null) {
                            // An inline List whose size is 0, whose isEmpty is true and whose
                            // iterator yields nothing; code that reads the list only through these
                            // members sees no entries.
                            followsView.getMyAskBarFollowsList(new List<MyAskBarFollowsBean.ListEntity>() {
                                @Override
                                public int size() {
                                    // Reports zero entries, matching isEmpty and the empty
                                    // iterator.
                                    return 0;
                                }

                                @Override
                                public boolean isEmpty() {
                                    return true;
                                }

                                @Override
                                public boolean contains(Object o) {
                                    return false;
                                }

                                @androidx.annotation.NonNull
                                @Override
                                public Iterator<MyAskBarFollowsBean.ListEntity> iterator() {
                                    // Collections.emptyIterator makes a for-each loop over this
                                    // list run zero times.
                                    return Collections.emptyIterator();
                                }

                                @androidx.annotation.NonNull
                                @Override
                                public Object[] toArray() {
                                    // A zero-length array keeps toArray consistent with a size of
                                    // 0.
                                    return new Object[0];
                                }

                                @androidx.annotation.NonNull
                                @Override
                                public <T> T[] toArray(@androidx.annotation.NonNull T[] a) {
                                    return null;
                                }

                                @Override
                                public boolean add(MyAskBarFollowsBean.ListEntity listEntity) {
                                    return false;
                                }

                                @Override
                                public boolean remove(Object o) {
                                    return false;
                                }

                                @Override
                                public boolean containsAll(@androidx.annotation.NonNull Collection<?> c) {
                                    return false;
                                }

                                @Override
                                public boolean addAll(@androidx.annotation.NonNull Collection<? extends MyAskBarFollowsBean.ListEntity> c) {
                                    return false;
                                }

                                @Override
                                public boolean addAll(int index, @androidx.annotation.NonNull Collection<? extends MyAskBarFollowsBean.ListEntity> c) {
                                    return false;
                                }

                                @Override
                                public boolean removeAll(@androidx.annotation.NonNull Collection<?> c) {
                                    return false;
                                }

                                @Override
                                public boolean retainAll(@androidx.annotation.NonNull Collection<?> c) {
                                    return false;
                                }

                                @Override
                                public void clear() {

                                }

                                @Override
                                public boolean equals(Object o) {
                                    return false;
                                }

                                @Override
                                public int hashCode() {
                                    return 0;
                                }

                                @Override
                                public MyAskBarFollowsBean.ListEntity get(int index) {
                                    return null;
                                }

                                @Override
                                public MyAskBarFollowsBean.ListEntity set(int index, MyAskBarFollowsBean.ListEntity element) {
                                    return null;
                                }

                                @Override
                                public void add(int index, MyAskBarFollowsBean.ListEntity element) {

                                }

                                @Override
                                public MyAskBarFollowsBean.ListEntity remove(int index) {
                                    return null;
                                }

                                @Override
                                public int indexOf(Object o) {
                                    return 0;
                                }

                                @Override
                                public int lastIndexOf(Object o) {
                                    return 0;
                                }

                                @androidx.annotation.NonNull
                                @Override
                                public ListIterator<MyAskBarFollowsBean.ListEntity> listIterator() {
                                    return null;
                                }

                                @androidx.annotation.NonNull
                                @Override
                                public ListIterator<MyAskBarFollowsBean.ListEntity> listIterator(int index) {
                                    return null;
                                }

                                @androidx.annotation.NonNull
                                @Override
                                public List<MyAskBarFollowsBean.ListEntity> subList(int fromIndex, int toIndex) {
                                    return null;
                                }
                            });
                        }
                    }
                });

    }




    /**
     * Fetches one page of the user's questions the same way loadFollows fetches follows, including
     * the overwritten uid and the shared retry-count reset.
     */
    public void loadQuestions(String page, String uid) {
        uid = ApiUrls.buildCommonParams().get("uid");
        RequestManager.getInstance().retryCount = 0;
        // Same uid-then-page key as in loadFollows, for example 423 for uid 42 and page 3.
        final String cacheKey = uid+page ;

        // Sends the question query with its cache key; the callback below mirrors the follows one
        // with onFail declared first.
        RequestManager.getInstance().signedGetRequest("/api/getMyAskPlusQuestionListDy",buildQuestionUrl(page, uid),cacheKey,
                new RequestCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    // A failure hands questionView an inline empty list, so the view gets a list
                    // on failure as it does on success.
                    @Override
                    public void onFail(String error) {
                        if (questionView != null) {
                            // This list behaves like the follows one: size 0, isEmpty true and an
                            // iterator with nothing in it, so reading it through those members
                            // shows no questions.
                            questionView.getMyAskBarQuestionList(new List<MyAskBarQuestionBean.ListEntity>() {
                                @Override
                                public int size() {
                                    // Reports zero entries, matching isEmpty and the empty
                                    // iterator.
                                    return 0;
                                }

                                @Override
                                public boolean isEmpty() {
                                    return true;
                                }

                                @Override
                                public boolean contains(Object o) {
                                    return false;
                                }

                                @androidx.annotation.NonNull
                                @Override
                                public Iterator<MyAskBarQuestionBean.ListEntity> iterator() {
                                    // Collections.emptyIterator makes a for-each loop over this
                                    // list run zero times.
                                    return Collections.emptyIterator();
                                }

                                @androidx.annotation.NonNull
                                @Override
                                public Object[] toArray() {
                                    // A zero-length array keeps toArray consistent with a size of
                                    // 0.
                                    return new Object[0];
                                }

                                @androidx.annotation.NonNull
                                @Override
                                public <T> T[] toArray(@androidx.annotation.NonNull T[] a) {
                                    return null;
                                }

                                @Override
                                public boolean add(MyAskBarQuestionBean.ListEntity listEntity) {
                                    return false;
                                }

                                @Override
                                public boolean remove(Object o) {
                                    return false;
                                }

                                @Override
                                public boolean containsAll(@androidx.annotation.NonNull Collection<?> c) {
                                    return false;
                                }

                                @Override
                                public boolean addAll(@androidx.annotation.NonNull Collection<? extends MyAskBarQuestionBean.ListEntity> c) {
                                    return false;
                                }

                                @Override
                                public boolean addAll(int index, @androidx.annotation.NonNull Collection<? extends MyAskBarQuestionBean.ListEntity> c) {
                                    return false;
                                }

                                @Override
                                public boolean removeAll(@androidx.annotation.NonNull Collection<?> c) {
                                    return false;
                                }

                                @Override
                                public boolean retainAll(@androidx.annotation.NonNull Collection<?> c) {
                                    return false;
                                }

                                @Override
                                public void clear() {

                                }

                                @Override
                                public boolean equals(Object o) {
                                    return false;
                                }

                                @Override
                                public int hashCode() {
                                    return 0;
                                }

                                @Override
                                public MyAskBarQuestionBean.ListEntity get(int index) {
                                    return null;
                                }

                                @Override
                                public MyAskBarQuestionBean.ListEntity set(int index, MyAskBarQuestionBean.ListEntity element) {
                                    return null;
                                }

                                @Override
                                public void add(int index, MyAskBarQuestionBean.ListEntity element) {

                                }

                                @Override
                                public MyAskBarQuestionBean.ListEntity remove(int index) {
                                    return null;
                                }

                                @Override
                                public int indexOf(Object o) {
                                    return 0;
                                }

                                @Override
                                public int lastIndexOf(Object o) {
                                    return 0;
                                }

                                @androidx.annotation.NonNull
                                @Override
                                public ListIterator<MyAskBarQuestionBean.ListEntity> listIterator() {
                                    return null;
                                }

                                @androidx.annotation.NonNull
                                @Override
                                public ListIterator<MyAskBarQuestionBean.ListEntity> listIterator(int index) {
                                    return null;
                                }

                                @androidx.annotation.NonNull
                                @Override
                                public List<MyAskBarQuestionBean.ListEntity> subList(int fromIndex, int toIndex) {
                                    return null;
                                }
                            });
                        }
                    }

                    // Same guard as the follows callback: a detached view or an empty body means
                    // nothing is delivered, and an empty body does not reach onFail either.
                    // Otherwise the parsed bean's list is passed to the view as returned by
                    // getList.
                    @Override
                    public void onSuccess(String response) {
                        if (questionView != null && !StringUtils.isEmpty(response)) {
                            MyAskBarQuestionBean bean = MyAskBarQuestionBean.objectFromData(response);
                            List<MyAskBarQuestionBean.ListEntity> myAskBarList = bean.getList();
                            questionView.getMyAskBarQuestionList(myAskBarList);
                        }
                    }
                });


    }


}
