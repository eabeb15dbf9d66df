package cn.eltetor;

import android.content.Context;

import com.galvovex.fangcheng.R;

/**
 * A class representing an album.
 */
public class Album {

    /**
     * A null id marks the 'all' album.
     */
    private final String albumId;
    private final String albumName;

    /**
     * Creates a new instance.
     *
     * @param albumId id of the album, {@code null} for the 'all' album
     * @param albumName display name of the album
     */
    public Album(String albumId, String albumName) {
        this.albumId = albumId;
        this.albumName = albumName;
    }

    /**
     * Creates the 'all' album, named by the {@code album_all} string resource.
     */
    public static Album createAll(Context context) {
        // The name comes from a string resource, so it follows the device's resource
        // configuration.
        return new Album(null, context.getString(R.string.album_all));
    }

    /**
     * Gets the id of an album. If {@code null} is returned, it is the 'all' album.
     * see the description of {@link #createAll(Context)}.
     */
    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    @Override
    public String toString() {
        // Returns the display name, so anything that renders an Album by toString shows its name.
        return albumName;
    }
}
