// Stand-in for the session-recording SDK's local store (pro.userx.capture): what is captured is kept as files in the app's files folder for upload.
package pro.userx.capture;

import android.graphics.Bitmap;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Arrays;
import java.util.UUID;

import pro.userx.AppContext;
import pro.userx.server.model.request.ActivityRequest;
import pro.userx.server.model.request.ClientParamsRequest;
import pro.userx.server.model.request.SingleImageRequest;

/**
 * Layout under files/userx: one folder per activity id holding activity.json (the request, written
 * when it is finished) and one file per request type (e.g. SingleClickRequest.json) with one JSON
 * object a line; frames are JPEG files in images/.
 */
public class Storage {
    private static final Gson gson = new Gson();

    /**
     * A stored frame: its file id, the key of its pixels, and its size in bytes (0 when it equals
     * the previous frame and was not written again).
     */
    public static class SavedImage {
        private final String id;
        private final String key;
        private final long size;

        SavedImage(String id, String key, long size) {
            this.id = id;
            this.key = key;
            this.size = size;
        }

        public String id() {
            return id;
        }

        public String key() {
            return key;
        }

        public long size() {
            return size;
        }
    }

    private static File folder(String name) {
        File folder = new File(new File(AppContext.getApplication().getFilesDir(), "userx"), name);
        folder.mkdirs();
        return folder;
    }

    private static synchronized void append(String activityId, Object request) {
        try (Writer writer = new FileWriter(new File(folder(activityId), request.getClass().getSimpleName() + ".json"), true)) {
            writer.write(gson.toJson(request) + "\n");
        } catch (IOException e) {
            Logger.logError("Storage", e);
        }
    }

    public static void saveRequest(String activityId, Object request) {
        append(activityId, request);
    }

    public static void saveClientParams(String activityId, ClientParamsRequest request) {
        append(activityId, request);
    }

    public static void saveImageRequest(String activityId, SingleImageRequest request) {
        append(activityId, request);
    }

    /**
     * Writes the request's activity.json, which marks its folder as ready for upload.
     */
    public static synchronized void finishRequest(ActivityRequest request) {
        try (Writer writer = new FileWriter(new File(folder(request.getActivityId()), "activity.json"))) {
            writer.write(gson.toJson(request));
        } catch (IOException e) {
            Logger.logError("Storage", e);
        }
    }

    /**
     * Stores the frame as JPEG. With skipSame, a frame whose pixels match lastKey is not written:
     * the last id comes back with size 0. Null when the file can't be written.
     */
    public static synchronized SavedImage saveImage(Bitmap bitmap, boolean skipSame, String lastId, String lastKey) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String key = bitmap.getWidth() + "x" + bitmap.getHeight() + ":" + Integer.toHexString(Arrays.hashCode(pixels));
        if (skipSame && key.equals(lastKey)) {
            return new SavedImage(lastId, lastKey, 0);
        }
        String id = UUID.randomUUID().toString();
        File file = new File(folder("images"), id + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
        } catch (IOException e) {
            Logger.logError("Storage", e);
            return null;
        }
        return new SavedImage(id, key, file.length());
    }

    /**
     * Bytes kept under files/userx.
     */
    public static synchronized long folderSize() {
        return size(new File(AppContext.getApplication().getFilesDir(), "userx"));
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) return file.length();
        long total = 0;
        for (File child : children) total += size(child);
        return total;
    }
}
