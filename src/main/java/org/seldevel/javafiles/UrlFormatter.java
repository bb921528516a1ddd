/*
 * Builds GData feed URLs for YouTube video searches, for paged searches and for playlists. Search
 * text is URL-encoded as UTF-8 before it is placed in the query.
 */
package org.seldevel.javafiles;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlFormatter {
	public static String buildUrlForSearchString(String textToSearch){
		try{
			// Encoding turns spaces into '+' and reserved characters into percent escapes; if
			// encoding fails, the raw text is used.
			textToSearch = URLEncoder.encode(textToSearch, "utf-8");
		} catch (UnsupportedEncodingException e){
			// NO harm we'll go verbatim for this one then!
		}
	
		return "http://gdata.youtube.com/feeds/api/videos?q=" + textToSearch + "&max-results=10&v=2";
	}
	public static String buildUrlForLoadMoreSearchString(String textToSearch, String startIndex){
		try{
			textToSearch = URLEncoder.encode(textToSearch, "utf-8");
		} catch (UnsupportedEncodingException e){
			// NO harm we'll go verbatim for this one then!
		}
		// startIndex is appended without encoding, so it must already be a valid query value such
		// as a plain decimal number.
		return "http://gdata.youtube.com/feeds/api/videos?q=" + textToSearch + "&max-results=10&start-index=" + startIndex + "&v=2";
	}
	public static String buildUrlForYoutubePlaylistFeed(String id){
		// The id is inserted unencoded, and up to 50 entries are requested.
		return "http://gdata.youtube.com/feeds/api/playlists/" + id +"?v=2&max-results=50";
	}
}
