/*
 * Lazy singleton that answers SDK calls offline. execute takes the operation name from the URL and
 * waits one second. It then reflectively calls the MockWebServices method with that name, passing
 * the request, and returns the method's String reply.
 */
package com.tordaria.ingosdk.android.mock;

import com.tordaria.ingosdk.android.util.RegexUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLConnection;

public final class MockSpykeMobileAPI {

	private static MockSpykeMobileAPI instance;
	
	private static final Object lock = new Object();
	
	/**
	 * Group 1 captures everything after the first "/json/" up to the end, so ".../json/SignOut"
	 * yields "SignOut". Any query string is captured with it.
	 */
	private static final String methodNameRegexPattern = "^.*?/json/(.*?)$";
	
	public static MockSpykeMobileAPI getInstance() {
		// The lock ensures concurrent first calls create and share a single instance.
		synchronized (lock) {
			if(instance == null) {
				instance = new MockSpykeMobileAPI();
			}
			return instance;
		}
	}
	
	private MockSpykeMobileAPI() {
		
	}
	
	private String getMethodNameFromHttpPost(final URLConnection conn) {
		String urlStr = conn.getURL().toString();
		String methodName = RegexUtil.findValue(urlStr, methodNameRegexPattern, 1);
		return methodName;
	}
	
	private String invokeWebServiceMethod(final String methodName, final Object request) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		Method[] allWebServiceMethods = MockWebServices.class.getDeclaredMethods();
		for(Method webServiceMethod : allWebServiceMethods) {
			// Names are matched ignoring case, and the first match wins. The handler must take
			// exactly one argument and return a String, or invoke or the cast fails.
			if(webServiceMethod.getName().equalsIgnoreCase(methodName)) {
				return (String) webServiceMethod.invoke(MockWebServices.getInstance(), new Object[] { request });
			}
		}
		throw new IllegalArgumentException(methodName + " is not valid!");
	}
	
	public String execute(final URLConnection conn, final Object request) {
		String methodName = getMethodNameFromHttpPost(conn);
		String response;
		try {
			// Simulate network latency
			Thread.sleep(1000);
			response = invokeWebServiceMethod(methodName, request);
		} catch(Exception e) {
			// Any failure, whether an unknown name, an interrupted sleep or an exception from the
			// handler, becomes an unchecked exception that names the operation.
			throw new RuntimeException(e.getClass() + " occurred while invoking " + methodName, e);
		}
		return response;
	}
}
