/*
 * Stores each entry as its own file, named through file(key), which every write, read and remove
 * uses, so a key always maps to the same file. Writers create the directory on demand and delete
 * the entry when writing throws. Readers turn any exception into null.
 */
package com.fenriren.eduol.util.data;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * Key/value file cache: one file per key under the app's files dir. Strings are stored as UTF-8
 * text, other values by Java serialization. A null value removes the key; a missing or unreadable
 * entry reads as null.
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getFilesDir(), "ACache"));
    }

    private File file(String key) {
        // The name is the decimal hashCode of the key: "a" gives file "97". Different keys with
        // equal hash codes share one file.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        write(key, value.getBytes(StandardCharsets.UTF_8));
    }

    public void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            // Deleting the partly written file makes the key read as absent instead of returning
            // partial data.
            remove(key);
        }
    }

    private void write(String key, byte[] data) {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(data);
        } catch (Exception e) {
            remove(key);
        }
    }

    public String getAsString(String key) {
        File f = file(key);
        if (!f.exists())
            return null;
        try (FileInputStream in = new FileInputStream(f)) {
            // The buffer is sized from the file length. A read may return fewer bytes than asked,
            // so the loop keeps filling the buffer, and only the n bytes actually read are decoded
            // if the stream ends early.
            byte[] data = new byte[(int) f.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
            return new String(data, 0, n, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public Object getAsObject(String key) {
        File f = file(key);
        if (!f.exists())
            return null;
        try (FileInputStream fin = new FileInputStream(f);
             ObjectInputStream in = new ObjectInputStream(fin)) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public boolean remove(String key) {
        // Returns false when there was no file or it could not be deleted.
        return file(key).delete();
    }
}
