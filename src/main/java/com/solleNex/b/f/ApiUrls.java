/*
 * Builds endpoint URLs for webview ad requests, ad clicks and client info by appending a fixed
 * path to one shared base address.
 */
package com.solleNex.b.f;

public final class ApiUrls {
	/**
	 * These constant pieces join into one host with no trailing slash, so each appended path
	 * supplies its own leading slash.
	 */
	private static final String BASE_URL="http://api."+"d"+"o"+"u"+"m"+"o"+"b"+".com";
	

	public static String getWebviewAdReqUrl(){
		return new StringBuilder(BASE_URL).append("/webviewAdReq").toString();
	}	
	
	public static String getWebviewAdClickUrl(){
		return new StringBuilder(BASE_URL).append("/webviewAdClick").toString();
	}	
	
	public static String getClientInfoUrl(){
		return new StringBuilder(BASE_URL).append("/clientinfo").toString();
	}	
}
