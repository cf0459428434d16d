/*
 * Holds one media entry's title, path, folder name and MIME type. It also keeps two process-wide
 * static lists of image and video paths, reached through static getters and setters.
 */
package photo.video.mirror.magic.editor.mixer.utils;

import java.util.ArrayList;

public class PhotoLibrary {
    /**
     * Raw lists, so the element type is not enforced.
     */
    public static ArrayList imagePaths = new ArrayList();
    public static ArrayList videoPaths = new ArrayList();

    /**
     * These fields start as empty strings rather than null.
     */
    String title = "";
    String path= "";
    String folderName = "";
    String mimeType = "";

    public static ArrayList getImagePaths(){
        return imagePaths;
    }
    public static void setImagePaths(ArrayList imagePaths1){
        // Replaces the shared list reference; anyone holding the old list keeps it.
        imagePaths=imagePaths1;
    }

    public static ArrayList getVideoPaths(){
        return videoPaths;
    }
    public static void setVideoPaths(ArrayList videoPaths1){
        videoPaths=videoPaths1;
    }

    public void setTitle(String str){
        title=str;
    }
    public void setMimeType(String str){
        mimeType=str;
    }
    public String getTitle(){
        return title;
    }

    public void setPath(String str){
        path=str;
    }
    public String getMimeType(){
        return mimeType;
    }
    public void setFolderName(String str){
        folderName=str;
    }
    public String getPath(){
        return path;
    }
    public String getFolderName(){
        return folderName;
    }
}
