/*
 * Does its network I/O on the calling thread, so callers must stay off Android's UI thread. The
 * stream is closed in every case, and any bad URL, I/O or XML error is printed and gives null.
 */
package org.seldevel.javafiles;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

public class RssFeedParser {
	/**
	 * Fetches the feed at url and returns its entry elements, or null when it could not be fetched
	 * or parsed.
	 */
	public NodeList getResponceNodeList(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
						.getElementsByTagName("entry");
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
