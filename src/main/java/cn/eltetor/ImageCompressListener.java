package cn.eltetor;

/**
 * A post screen (topic or circle post) told when its post was inserted.
 */
public interface ImageCompressListener extends BaseView {

    void insertDiscuss();
}
