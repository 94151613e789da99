/*
 * Stores strings and serialized objects as files, one file per key, inside a folder named
 * cacheName under the app's cache directory. get only builds an instance over that folder and does
 * not touch the disk. put creates the folder and overwrites the key's file, getAsString and
 * getAsObject read it back, and clear deletes the files in the folder. Each read, write and clear
 * locks on the ACache class, so these calls run one at a time across all instances and cache names
 * in the process. I/O failures are printed and then dropped: writes fail silently and reads return
 * null.
 */
package com.dralaro.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * 本地缓存: one folder per cache name under the app's cache dir, one file per key.
 */
public class ACache {

    /**
     * Folder that holds one file per key; it may not exist until the first put.
     */
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context, String cacheName) {
        return new ACache(new File(context.getCacheDir(), cacheName));
    }

    /**
     * Turns a key into its file name by URL-encoding it as UTF-8, so characters such as '/' cannot
     * create subfolders; for example the key "a/b c" becomes the file "a%2Fb+c". UTF-8 is always
     * supported, so the catch is not expected to run.
     */
    private File file(String key) {
        try {
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public void put(String key, String value) {
        synchronized (ACache.class) {
            // mkdirs runs on every write because the folder may have been removed since the last
            // one; its result is ignored, and a failure shows up as an exception from the stream,
            // which is only printed.
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file(key))) {
                out.write(value.getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the value with Java serialization and replaces any file already stored under the key;
     * the value and everything it references must be Serializable, or the failure is only printed.
     */
    public void put(String key, Serializable value) {
        synchronized (ACache.class) {
            dir.mkdirs();
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
                out.writeObject(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** null when nothing is stored under the key. */
    public String getAsString(String key) {
        synchronized (ACache.class) {
            File f = file(key);
            // A missing file, or a directory with that name, means nothing is stored under the
            // key.
            if (!f.isFile()) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(f)) {
                // The buffer is sized from the file length, and the loop repeats because a single
                // read can return fewer bytes than asked for; if the file shrinks in the meantime,
                // the loop stops at end of stream and only the n bytes read are decoded.
                byte[] data = new byte[(int) f.length()];
                int n = 0;
                while (n < data.length) {
                    int r = in.read(data, n, data.length - n);
                    if (r < 0) {
                        break;
                    }
                    n += r;
                }
                return new String(data, 0, n, StandardCharsets.UTF_8);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /** null when nothing is stored under the key or it can no longer be read. */
    public Object getAsObject(String key) {
        synchronized (ACache.class) {
            File f = file(key);
            if (!f.isFile()) {
                return null;
            }
            // Reads back what put(String, Serializable) wrote; a file stored as a plain string
            // does not parse as a serialized stream, so it ends in the catch and returns null.
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
                return in.readObject();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public void clear() {
        synchronized (ACache.class) {
            // Deletes only the files directly inside the folder and keeps the folder itself;
            // listFiles gives null when the folder does not exist, so clearing a cache that was
            // never written does nothing.
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
    }
}
