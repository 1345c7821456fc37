/*
 * Fills AdPrefs with image, exit and text ad lists whose URLs point at a local HTTP server, then
 * lets EntryActivity start AutoCheckUpdateConfigService and runs that service until it stops
 * itself. It then checks what was cached: image ads and exit icons whose download worked are kept,
 * with each URL replaced by a file named from the MD5 of the URL. Ads whose download failed are
 * dropped, and no file is left for them. Last, a rebuilt AdConfigManager must pick the text and
 * image ads whose package is not this app's own.
 */
package com.bralator.recommend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bralator.beautycamera.EntryActivity;
import com.bralator.recommend.model.ImageAd;
import com.bralator.util.Md5Util;
import com.bralator.util.StorageHelper;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void configImagesAreCachedAndAdsPickedFromAppsNotInstalled() throws Exception {
		// Port 0 lets the system choose a free port, which is read back for the URLs.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		server.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			// /gone answers 404. A length of 0 sends the body chunked, and the body is the path
			// itself, so a cached file can be matched to its URL.
			ex.sendResponseHeaders(path.equals("/gone") ? 404 : 200, 0);
			ex.getResponseBody().write(path.getBytes());
			ex.getResponseBody().flush();
			// Throwing before close leaves the chunked body unfinished, so the /cut download
			// breaks partway.
			if (path.equals("/cut")) {
				throw new IllegalStateException("connection lost mid-body");
			}
			ex.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort();
		String self = app.getPackageName();
		// The JSON uses unquoted keys and values, which org.json's parser accepts. The first image
		// ad and the first text ad name this app's own package.
		AdPrefs.getPrefs(app).edit()
				.putString("imgadCode", "[{marketurl:m1,package:'" + self + "',imgurl:'" + url + "/a'},"
						+ "{marketurl:m2,package:com.example.other,imgurl:'" + url + "/b'},"
						+ "{marketurl:m3,package:com.example.third,imgurl:'" + url + "/gone'}]")
				.putString("exitadCode", "[{app_icon:'" + url + "/icon',name:X},{app_icon:'" + url + "/cut',name:Y}]")
				.putString("textadCode", "[{marketurl:m1,package:'" + self + "',ad_name:Self},"
						+ "{marketurl:m2,package:com.example.other,ad_name:Other}]")
				.commit();
		try {
			Robolectric.buildActivity(EntryActivity.class).setup();
			Intent started = shadowOf(app).getNextStartedService();
			assertEquals(AutoCheckUpdateConfigService.class.getName(), started.getComponent().getClassName());
			// The service is built from the captured intent and its start command is run by hand.
			AutoCheckUpdateConfigService service = Robolectric.buildService(AutoCheckUpdateConfigService.class, started)
					.create().startCommand(0, 1).get();
			// Waits up to 500 × 20 ms, idling the main looper while the downloads run on other
			// threads.
			for (int i = 0; i < 500 && !shadowOf(service).isStoppedBySelf(); i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			assertTrue(shadowOf(service).isStoppedBySelf());
		} finally {
			server.stop(0);
		}
		String dir = StorageHelper.getImageDir(app) + "/";
		JSONArray images = new JSONArray(AdPrefs.getImgAdCode(app));
		// Of three image ads only /a and /b survive. /a is kept even though it names this app, so
		// ads are filtered by installed package only when one is picked.
		assertEquals(2, images.length());
		for (int i = 0; i < 2; i++) {
			JSONObject ad = images.getJSONObject(i);
			String name = i == 0 ? "/a" : "/b";
			assertEquals(dir + Md5Util.md5(url + name), ad.getString("imgurl"));
			assertEquals(name, new String(Files.readAllBytes(new File(ad.getString("imgurl")).toPath())));
			assertEquals("m" + (i + 1), ad.getString("marketurl"));
			assertFalse(ad.getBoolean("showed"));
		}
		assertFalse(new File(dir + Md5Util.md5(url + "/gone")).exists());
		JSONArray exits = new JSONArray(AdPrefs.getExitAdCode(app));
		assertEquals(1, exits.length());
		assertEquals(dir + Md5Util.md5(url + "/icon"), exits.getJSONObject(0).getString("app_icon"));
		assertEquals("X", exits.getJSONObject(0).getString("name"));
		assertFalse(new File(dir + Md5Util.md5(url + "/cut")).exists());

		// Clears the private static singleton, so getInstance builds a new manager from the
		// updated prefs.
		Field instance = AdConfigManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		AdConfigManager config = AdConfigManager.getInstance(app);
		assertEquals("com.example.other", config.getTextAd().packageName);
		Field imgAd = AdConfigManager.class.getDeclaredField("imgAd");
		imgAd.setAccessible(true);
		// The chosen image ad is /b, the one entry whose package is not installed.
		assertEquals(images.getJSONObject(1).getString("imgurl"), ((ImageAd) imgAd.get(config)).imgUrl);
	}
}
