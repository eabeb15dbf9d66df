/*
 * Models an image-article detail parsed by Gson, with a nested WidgetsBean for attached file,
 * picture, video and vote lists and ImageItem2 groups that each hold ImageInfo entries. Every type
 * offers static parsers that take either the whole JSON text or the text under one key of an outer
 * object. Gson matches JSON keys to field names, not to getter names. Error handling differs by
 * method: some return null, some return an empty list, and some let Gson's exception through, so
 * each caller must handle the behaviour of the method it uses.
 */
package com.galvovex.fangcheng.newsdetail.bean;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailImageResponse implements Serializable{

    private String title;
    private String subtitle;
    private String content;
    private String imageUrl;
    private String columnIcon;
    private String columnName;
    private int columnID;
    private String source;
    private String publishtime;
    private int discussClosed;
    private String shareUrl;
    /**
     * A long, so it can hold values beyond the int range used by columnID and fileId.
     */
    private long version;
    private int fileId;
    private String author;
    private String editor;
    private String collaborator;
    private String attAbstract;
    private WidgetsBean widgets;
    private String columnDescription;
    private String isCopyright;
    private int articleType;
    /**
     * related and the widget lists are declared as List<?>, so Gson fills them with its own
     * generic maps, lists, strings and numbers rather than typed beans. Callers must inspect or
     * convert the elements themselves.
     */
    private List<?> related;
    /**
     * Typed, unlike related, so each element becomes an ImageItem2 with its ImageInfo list.
     */
    private List<ImageItem2> images;

    public static List<DetailImageResponse> arrayDetailImageResponseFromData(String str) {

        // The anonymous TypeToken subclass keeps the element type at runtime; without it Gson
        // would return generic maps.
        Type listType = new TypeToken<ArrayList<DetailImageResponse>>() {
        }.getType();

        // Unlike objectFromData, this parser catches nothing, so malformed JSON throws
        // JsonSyntaxException to the caller.
        return new Gson().fromJson(str, listType);
    }

    public static DetailImageResponse objectFromData(String str) {
        try {
            // Any exception during parsing is swallowed and becomes null.
            return new Gson().fromJson(str, DetailImageResponse.class);
        } catch (Exception e) {
            return null;
        }

    }

    public int getArticleType() {
        return articleType;
    }

    public String getAttAbstract() {
        return attAbstract;
    }

    public String getAuthor() {
        return author;
    }

    public String getCollaborator() {
        return collaborator;
    }

    public String getColumnDescription() {
        return columnDescription;
    }

    public int getColumnID() {
        return columnID;
    }

    public String getColumnIcon() {
        return columnIcon;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getContent() {
        return content;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    public String getEditor() {
        return editor;
    }

    public int getFileId() {
        return fileId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<ImageItem2> getImages() {
        return images;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public List<?> getRelated() {
        return related;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSource() {
        return source;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public long getVersion() {
        return version;
    }

    public WidgetsBean getWidgets() {
        return widgets;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public void setAttAbstract(String attAbstract) {
        this.attAbstract = attAbstract;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCollaborator(String collaborator) {
        this.collaborator = collaborator;
    }

    public void setColumnDescription(String columnDescription) {
        this.columnDescription = columnDescription;
    }

    public void setColumnID(int columnID) {
        this.columnID = columnID;
    }

    public void setColumnIcon(String columnIcon) {
        this.columnIcon = columnIcon;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDiscussClosed(int discussClosed) {
        this.discussClosed = discussClosed;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImages(List<ImageItem2> images) {
        this.images = images;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public void setRelated(List<?> related) {
        this.related = related;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public void setWidgets(WidgetsBean widgets) {
        this.widgets = widgets;
    }

    /**
     * Parses str as a JSON object, reads the value under key as text and parses that text with
     * Gson. If the key is missing or str is not an object, the JSONException is printed and null
     * is returned. A malformed value under the key still throws from Gson, since only
     * JSONException is caught.
     */
    public static DetailImageResponse objectFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), DetailImageResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A JSONException gives an empty list here rather than null, unlike the keyed single-object
     * parser above.
     */
    public static List<DetailImageResponse> arrayDetailImageResponseFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<DetailImageResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList();

    }


    /**
     * Groups the article's attached files, pictures, videos and votes as untyped lists and offers
     * the same four parser shapes as the outer class.
     */
    public static class WidgetsBean implements Serializable {

        private List<?> file;
        private List<?> pic;
        private List<?> video;
        private List<?> vote;

        /**
         * Throws on malformed JSON, whereas objectFromData(String) below returns null instead.
         */
        public static List<WidgetsBean> arrayWidgetsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<WidgetsBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Swallows any exception and returns null.
         */
        public static WidgetsBean objectFromData(String str) {

            try {
                return new Gson().fromJson(str, WidgetsBean.class);
            } catch (Exception e) {
                return null;
            }

        }

        public List<?> getFile() {
            return file;
        }

        public List<?> getPic() {
            return pic;
        }

        public List<?> getVideo() {
            return video;
        }

        public List<?> getVote() {
            return vote;
        }

        public void setFile(List<?> file) {
            this.file = file;
        }

        public void setPic(List<?> pic) {
            this.pic = pic;
        }

        public void setVideo(List<?> video) {
            this.video = video;
        }

        public void setVote(List<?> vote) {
            this.vote = vote;
        }

        /**
         * Returns null when str is not a JSON object or has no entry for key.
         */
        public static WidgetsBean objectFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), WidgetsBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Gives an empty list on a JSONException.
         */
        public static List<WidgetsBean> arrayWidgetsBeanFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<WidgetsBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList();

        }
    }

    /**
     * One image group: a ref string plus the ImageInfo entries read from the JSON key imageInfos.
     */
    public static class ImageItem2 implements Serializable {

        private String ref;
        private List<ImageInfo> imageInfos;

        /**
         * Nothing is caught, so malformed JSON throws to the caller.
         */
        public static List<ImageItem2> parseList(String jsonString) {
            Type listType = new TypeToken<ArrayList<ImageItem2>>() {
            }.getType();
            return new Gson().fromJson(jsonString, listType);
        }

        /**
         * Returns an empty list when jsonString is not a JSON object or lacks key.
         */
        public static List<ImageItem2> parseList(String jsonString, String key) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                Type listType = new TypeToken<ArrayList<ImageItem2>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList();
        }

        /**
         * Any exception becomes null.
         */
        public static ImageItem2 parseObject(String jsonString) {
            try {
                return new Gson().fromJson(jsonString, ImageItem2.class);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * A JSONException is printed and execution falls through to return null. Gson errors on
         * the value itself still propagate.
         */
        public static ImageItem2 parseObject(String jsonString, String key) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);

                return new Gson().fromJson(jsonObject.getString(key), ImageItem2.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public List<ImageInfo> getImageInfos() {
            return imageInfos;
        }

        public String getRef() {
            return ref;
        }

        /**
         * The parameter has a different name, but this sets the same imageInfos field that Gson
         * fills.
         */
        public void setImageInfos(List<ImageInfo> imagearray) {
            this.imageInfos = imagearray;
        }

        public void setRef(String ref) {
            this.ref = ref;
        }

        /**
         * One picture with its url, a numeric picType, a ref and a summary; its four parsers
         * repeat ImageItem2's rules on null and empty lists.
         */
        public static class ImageInfo implements Serializable {
            private String imageUrl;
            private int picType;
            private String ref;
            private String summary;

            /**
             * Nothing is caught, so malformed JSON throws to the caller.
             */
            public static List<ImageInfo> parseList(String jsonString) {
                Type listType = new TypeToken<ArrayList<ImageInfo>>() {
                }.getType();
                return new Gson().fromJson(jsonString, listType);
            }

            public static List<ImageInfo> parseList(String jsonString, String key) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    Type listType = new TypeToken<ArrayList<ImageInfo>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new ArrayList();
            }

            /**
             * Any exception becomes null, as in ImageItem2.parseObject(String).
             */
            public static ImageInfo parseObject(String jsonString) {
                try {
                    return new Gson().fromJson(jsonString, ImageInfo.class);
                } catch (Exception e) {
                    return null;
                }
            }

            /**
             * Returns null after printing a JSONException that comes from reading jsonString or
             * key.
             */
            public static ImageInfo parseObject(String jsonString, String key) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);

                    return new Gson().fromJson(jsonObject.getString(key), ImageInfo.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            /**
             * The accessors carry a 2 suffix, but they read and write the imageUrl field, so Gson
             * still maps the JSON key imageUrl. Renaming the field, not the accessors, would
             * change which key is read.
             */
            public String getImageUrl2() {
                return imageUrl;
            }

            public int getPicType() {
                return picType;
            }

            public String getRef() {
                return ref;
            }

            public String getSummary() {
                return summary;
            }

            public void setImageUrl2(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setPicType(int picType) {
                this.picType = picType;
            }

            public void setRef(String ref) {
                this.ref = ref;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }
        }
    }
}
