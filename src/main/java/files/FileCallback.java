/*
 * One of the two methods is called for each checked path, as FileUtil.handleFile shows.
 */
package files;

/** Told whether a saved picture file can be used. */
public interface FileCallback {
    void onFile(String path);

    void onError(String message);
}
