package cn.eltetor;

/**
 * A topic screen that follows or unfollows topics: it hands itself to TopicFollowPresenter and
 * hears the reply through followResult.
 */
public interface CompressUploadListener extends TopicFollowView {
}
