/*
 * Checks that search text is form-encoded, with spaces as plus and the ampersand as %26, and that
 * load-more puts start-index before the version parameter.
 */
package org.seldevel.javafiles;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UrlFormatterTest {
	@Test
	public void searchUrlsCarryTheEncodedText() {
		assertEquals("http://gdata.youtube.com/feeds/api/videos?q=cats+%26+dogs&max-results=10&v=2",
				UrlFormatter.buildUrlForSearchString("cats & dogs"));
		assertEquals("http://gdata.youtube.com/feeds/api/videos?q=cats+%26+dogs&max-results=10&start-index=11&v=2",
				UrlFormatter.buildUrlForLoadMoreSearchString("cats & dogs", "11"));
	}
}
