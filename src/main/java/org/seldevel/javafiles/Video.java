/*
 * Plain mutable holder: nothing is checked or derived. The strings start as null and
 * videoResourceId as 0 until some loader sets them.
 */
package org.seldevel.javafiles;

/**
 * One video, from the device's media store, a feed or the app's own resources.
 */
public class Video {
	private String id, title, path, thumb, duration;
	/**
	 * AdapterTest builds a bundled row from this as a raw resource id.
	 */
	private int videoResourceId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public int getVideoResourceId() {
		return videoResourceId;
	}

	public void setVideoResourceId(int videoResourceId) {
		this.videoResourceId = videoResourceId;
	}
}
