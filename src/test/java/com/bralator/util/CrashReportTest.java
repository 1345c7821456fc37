/*
 * Checks that CrashLogger.log sends a report as a URL-encoded form POST to the URL in the
 * errorreport.url system property. A local HTTP server records each request's method, content type
 * and body in a queue, and the test thread reads from it.
 */
package com.bralator.util;

import static org.junit.Assert.*;

import android.os.Build;

import com.bralator.beautycamera.EntryActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

	@Test
	public void crashLogPostsTheReportToTheConfiguredUrl() throws Exception {
		BlockingQueue<String> posts = new ArrayBlockingQueue<String>(4);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		server.createContext("/report", ex -> {
			String post = ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Content-Type") + " "
					+ new String(ex.getRequestBody().readAllBytes(), "UTF-8");
			ex.sendResponseHeaders(200, 2);
			ex.getResponseBody().write("ok".getBytes());
			ex.close();
			// The record is queued only after the reply is sent. poll below waits up to 10 s for
			// it.
			posts.add(post);
		});
		server.start();
		// The old value is kept so that the finally block can restore the property or clear it.
		String old = System.setProperty("errorreport.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/report");
		try {
			Robolectric.buildActivity(EntryActivity.class).setup();
			CrashLogger.log(new IllegalStateException("boom"));
			String post = posts.poll(10, TimeUnit.SECONDS);
			assertNotNull(post);
			// The message passed to assertTrue is the post itself, so a failure shows what was
			// sent. The fields must come in this order, with the model URL-encoded and fatal=false
			// for a logged exception.
			assertTrue(post, post.startsWith("POST application/x-www-form-urlencoded package=com.bralator.beautycamera&version=1.0&model="
					+ URLEncoder.encode(Build.MODEL, "UTF-8") + "&sdk=35&fatal=false&stacktrace="));
			// The decoded stack trace must start with the exception's message and include a frame
			// from this test class, where the exception was created.
			assertTrue(URLDecoder.decode(post, "UTF-8").contains("java.lang.IllegalStateException: boom\n\tat com.bralator.util.CrashReportTest"));
		} finally {
			if (old == null) {
				System.clearProperty("errorreport.url");
			} else {
				System.setProperty("errorreport.url", old);
			}
			server.stop(0);
		}
	}
}
