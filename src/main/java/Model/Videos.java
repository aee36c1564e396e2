/*
 * Holds one video's name, category, duration and link, all as strings. The constructor takes them
 * in that order, and each can later be replaced through its setter.
 */
package Model;

public class Videos {

    String VideoName     ;
    String VideoCategory ;
    /**
     * Duration is kept as text, so any comparison or sum needs the caller to parse it.
     */
    String VideoDuration ;
    String VideoLink     ;

    /**
     * All four parameters are String, so swapping two of them still compiles and stores each value
     * in the wrong field.
     */
    public Videos(String videoName, String videoCategory, String videoDuration, String videoLink) {
        VideoName = videoName;
        VideoCategory = videoCategory;
        VideoDuration = videoDuration;
        VideoLink = videoLink;
    }

    public String getVideoName() {
        return VideoName;
    }

    public void setVideoName(String videoName) {
        VideoName = videoName;
    }

    public String getVideoCategory() {
        return VideoCategory;
    }

    public void setVideoCategory(String videoCategory) {
        VideoCategory = videoCategory;
    }

    public String getVideoDuration() {
        return VideoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        VideoDuration = videoDuration;
    }

    public String getVideoLink() {
        return VideoLink;
    }

    public void setVideoLink(String videoLink) {
        VideoLink = videoLink;
    }
}
