/*
 * Fetches a gallery detail for the given intact, column and identify values, caches the raw
 * response body under its request URL and hands the parsed result to an ImageViewDetailView,
 * falling back to the cached body when the request fails. It also fetches article statistics
 * through NewsDetailModel. Every callback checks the shared view field for null, so cancel()
 * clearing it silences later callbacks.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.fangcheng.newsdetail.bean.ImageViewDetailResponse;
import com.galvovex.fangcheng.newsdetail.model.NewsDetailModel;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import retrofit2.Call;

public class ImageViewPresenter implements BasePresenter {
    private ImageViewDetailView view;
    private com.galvovex.fangcheng.core.cache.CacheManager cache;

    public ImageViewPresenter(ImageViewDetailView imageViewView) {
        this.view = imageViewView;
        this.cache = CacheManager.get(ReaderApplication.getInstace());
    }

    /**
     * Holds only the most recent detail request; a re-request with a returned column id replaces
     * it, so cancel() stops only that one.
     */
    private Call call;

    /**
     * 加载图集详情
     */
    public void loadImageDetail(final int intact, final int columnID, final String identify) {
        // The URL doubles as the cache key, so a cached body is found again only for the same
        // three arguments.
        final String url = ApiUrls.getImageDetailUrl(intact, columnID, identify);
        call = RequestManager.getInstance().simpleGet(url, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    // Set when a second request is started, so this first response is neither
                    // cached nor shown.
                    boolean requestNewsColumnData = false;
                    ImageViewDetailResponse imageViewDetailResponse = null;
                    if (result != null && !result.equals("")) {
                        imageViewDetailResponse = ImageViewDetailResponse.objectFromData(result);
                        if (imageViewDetailResponse != null) {
                            // 未传栏目ID时，用返回的栏目ID重新请求
                            if (columnID <= 0 && imageViewDetailResponse.getColumnID() > 0) {
                                int nextColumnID = imageViewDetailResponse.getColumnID();
                                requestNewsColumnData = true;
                                // Example: columnID 0 and a response with column 12 start a
                                // request for column 12; that response is cached under the
                                // column-12 URL and delivered, while this one is dropped.
                                loadImageDetail(intact, nextColumnID, identify);
                            } else {
                                if (cache != null) {
                                    cache.put(url, result);
                                }
                            }
                        }
                        if (!requestNewsColumnData) {
                            // A body that parses to null still reaches the view as null.
                            view.getImageViewData(imageViewDetailResponse);
                        }
                    } else {
                        view.showError(result);
                    }
                    // Runs even when a second request was just started.
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String result) {
                // Shows the last cached body for the same URL first, then still reports the error
                // and hides loading.
                if (cache != null) {
                    String cacheData = cache.getAsString(url);
                    if (!StringUtils.isEmpty(cacheData)) {
                        ImageViewDetailResponse imageViewDetailResponse = ImageViewDetailResponse.objectFromData(cacheData);
                        if (view != null && imageViewDetailResponse != null) {
                            view.getImageViewData(imageViewDetailResponse);
                        }
                    }
                }
                if (view != null) {
                    view.showError(result);
                    view.hideLoading();
                }
            }

            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }
        });

    }
/**
 * 获取文章统计数据
 */
 public void loadArticleStatCount(String newsUID){

     // Article statistics bypass the call field, so cancel() cannot stop this request.
     NewsDetailModel.getInstance(). fetchArticleStat("0", newsUID, new RequestCallback() {
         @Override public void onSuccess(Object result) {
             // Assumes the callback delivers a String; another type would throw ClassCastException
             // here.
             String Articalresult=(String)result;
             if (!StringUtils.isEmpty(Articalresult)&& view!=null) {
                 ArticalStatCountBean articalStatBean = ArticalStatCountBean.objectFromData(Articalresult);
                 view.getArticleStatCount(articalStatBean);
             }
         }
         // Failures are ignored and the view is not told.
         @Override public void onFailure(Object result) {

         }
         @Override public void onStart() {

         }
     });
 }



    /**
     * 取消请求
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        if (view != null) {
            view = null;
        }
    }

    @Override
    public void onDestroy() {

    }


}
