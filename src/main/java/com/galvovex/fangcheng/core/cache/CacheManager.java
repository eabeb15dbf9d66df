/*
 * Keeps key/value pairs on disk, one file per key in the app cache's ACache folder. Each file
 * holds an 8-byte expiry time followed by the value's bytes. Every typed put turns its value into
 * bytes (UTF-8 text, Java serialization, PNG, or JSON for string lists) and passes them to write.
 * Every typed get goes through read, which drops expired entries, and then decodes the bytes.
 * get(Context) keeps one instance per folder path, and write, read, remove and clear all lock on
 * that instance.
 */
package com.galvovex.fangcheng.core.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's key/value disk cache: one file a key under cache/ACache, each file holding its expiry
 * time (0 = never, in ms since epoch) and then the value's bytes. Strings are stored as UTF-8,
 * objects by Java serialization, bitmaps as PNG, string lists as JSON.
 */
public class CacheManager {

    /**
     * One instance per absolute folder path, so callers with different contexts share a single
     * lock for the same files.
     */
    private static final HashMap<String, CacheManager> INSTANCES = new HashMap<>();
    private final File dir;

    /**
     * Protected so a subclass can use a folder of its own through cacheDir.
     */
    protected CacheManager(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    /**
     * Lookup and creation happen under the map's lock, so two threads cannot create two instances
     * for the same path.
     */
    public static CacheManager get(Context context) {
        File dir = cacheDir(context, "ACache");
        synchronized (INSTANCES) {
            CacheManager cache = INSTANCES.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new CacheManager(dir);
                INSTANCES.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    static File cacheDir(Context context, String name) {
        // Uses the application context when there is one, so the folder and the instance do not
        // depend on the calling activity.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new File(app.getCacheDir(), name);
    }

    public static CacheManager getInstance(Context context) {
        return get(context);
    }

    /**
     * The file name is the key's hashCode, then "_", then the key length in hex. For example, a
     * 10-character key ends in "_a".
     */
    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()) + "_" + Integer.toHexString(key.length()));
    }

    private synchronized void write(String key, byte[] data, int saveTimeSeconds) {
        // Creates the folder again here, so a write still succeeds if the folder was removed after
        // construction.
        dir.mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)))) {
            // A positive lifetime becomes an absolute time in milliseconds, for example 60 s gives
            // now + 60000. Zero or a negative value stores 0, meaning the entry never expires. The
            // 1000L keeps the multiplication in long arithmetic, so large lifetimes do not
            // overflow int.
            out.writeLong(saveTimeSeconds > 0 ? System.currentTimeMillis() + saveTimeSeconds * 1000L : 0L);
            out.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The value's bytes, or null when there is none or it has expired (then the file goes). */
    private synchronized byte[] read(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
            long expiry = in.readLong();
            if (expiry != 0 && System.currentTimeMillis() > expiry) {
                // Closes the stream before deleting, so the file is not held open while it is
                // removed.
                in.close();
                f.delete();
                return null;
            }
            // The file length minus the 8-byte header is the value's size.
            byte[] data = new byte[(int) f.length() - 8];
            in.readFully(data);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void put(String key, String value) {
        // -1 means the value never expires.
        put(key, value, -1);
    }

    public void put(String key, String value, int saveTimeSeconds) {
        // A null value writes nothing, so any earlier entry for the key stays.
        if (value != null) {
            write(key, value.getBytes(StandardCharsets.UTF_8), saveTimeSeconds);
        }
    }

    public void putWithExpiry(String key, String value, int saveTimeSeconds) {
        put(key, value, saveTimeSeconds);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putString(String key, String value, int saveTimeSeconds) {
        put(key, value, saveTimeSeconds);
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public String getString(String key) {
        return getAsString(key);
    }

    /**
     * A String argument binds to the more specific String overload, so strings are stored as UTF-8
     * text and only other objects are serialized.
     */
    public void put(String key, Serializable value) {
        put(key, value, -1);
    }

    public void put(String key, Serializable value, int saveTimeSeconds) {
        if (value == null) {
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            write(key, bytes.toByteArray(), saveTimeSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putObject(String key, Serializable value) {
        put(key, value);
    }

    /**
     * Returns null when the entry is missing or expired, or when the bytes do not deserialize, for
     * example a value stored as plain text.
     */
    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Object get(String key) {
        return getAsObject(key);
    }

    public Object getObject(String key) {
        return getAsObject(key);
    }

    public void putStringList(String key, List<String> list) {
        if (list != null) {
            // Stored as a JSON string, so getStringList reads it back through getAsString.
            put(key, new Gson().toJson(list));
        }
    }

    public ArrayList<String> getStringList(String key) {
        String json = getAsString(key);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
        } catch (Exception e) {
            // Text that is not a JSON string array gives null, the same as a missing key.
            return null;
        }
    }

    public void put(String key, Bitmap bitmap) {
        putBitmap(key, bitmap, -1);
    }

    public void putBitmap(String key, Bitmap bitmap) {
        putBitmap(key, bitmap, -1);
    }

    public void putBitmap(String key, Bitmap bitmap, int saveTimeSeconds) {
        if (bitmap != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            write(key, bytes.toByteArray(), saveTimeSeconds);
        }
    }

    public Bitmap getAsBitmap(String key) {
        byte[] data = read(key);
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Returns false when no file exists for the key.
     */
    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    /** Like remove, but a key with no file throws. */
    public boolean removeFile(String key) throws FileNotFoundException {
        if (!file(key).exists()) {
            throw new FileNotFoundException(key);
        }
        return remove(key);
    }

    public synchronized void clear() {
        File[] files = dir.listFiles();
        // listFiles gives null when the folder is missing, so clear then does nothing.
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
