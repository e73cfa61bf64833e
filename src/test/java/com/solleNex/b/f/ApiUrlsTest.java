/*
 * Strips "/clientinfo" from the client info URL to get the base, then checks that both webview ad
 * URLs are that base plus their path.
 */
package com.solleNex.b.f;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ApiUrlsTest {

	@Test
	public void eachEndpointIsTheSharedBaseWithItsOwnPath() {
		String base = ApiUrls.getClientInfoUrl().replace("/clientinfo", "");
		assertEquals(base + "/webviewAdReq", ApiUrls.getWebviewAdReqUrl());
		assertEquals(base + "/webviewAdClick", ApiUrls.getWebviewAdClickUrl());
	}
}
