/* Stand-in for the xUtils 2 HttpUtils (library not served): real HTTP with HttpURLConnection (the JVM proxy
 * settings apply) on background threads, callbacks posted on the main looper, GET answers cached for the
 * current expiry. Every send goes through the 4-argument send, so that a subclass's overrides apply
 * to all of them. */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

	/** GET url -> { expiry time (Long), body (String) }, shared by all instances. */
	private static final Map<String, Object[]> CACHE = new ConcurrentHashMap<String, Object[]>();

	private static final ExecutorService WORKERS = Executors.newFixedThreadPool(3, r -> {
		Thread t = new Thread(r, "HttpUtils");
		t.setDaemon(true);
		return t;
	});

	private final int connTimeout;
	private long currentExpiry = 60 * 1000L;


	public HttpUtils(int connTimeout) {
		this.connTimeout = connTimeout;
	}

	/** GET answers fetched from now on are kept for expiry ms. */
	public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
		currentExpiry = expiry;
		return this;
	}

	public <T> HttpHandler<T> send(HttpMethod method, String url, RequestCallBack<T> callBack) {
		return send(method, url, null, callBack);
	}

	/** The callback's result is the body text. */
	public <T> HttpHandler<T> send(HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
		return start(method, url, params, null, callBack);
	}


	/** Fails with an unchecked exception that wraps the HttpException. */
	public ResponseStream sendSync(HttpMethod method, String url, RequestParams params) {
		try {
			return new ResponseStream((String) request(method, url, params, currentExpiry, null, new HttpHandler<Object>(), null));
		} catch (HttpException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/** Writes the answer of a GET to target (replacing it); the callback's result is that File. */
	public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
			RequestCallBack<File> callBack) {
		return start(HttpMethod.GET, url, null, new File(target), callBack);
	}

	@SuppressWarnings("unchecked")
	private <T> HttpHandler<T> start(HttpMethod method, String url, RequestParams params, File target,
			RequestCallBack<T> callBack) {
		HttpHandler<T> handler = new HttpHandler<T>();
		long expiry = currentExpiry;
		post(handler, callBack::onStart);
		WORKERS.execute(() -> {
			try {
				Object result = request(method, url, params, expiry, target, handler, callBack);
				ResponseInfo<T> info = new ResponseInfo<T>((T) result);
				post(handler, () -> callBack.onSuccess(info));
			} catch (HttpException e) {
				post(handler, () -> callBack.onFailure(e, e.getMessage()));
			}
		});
		return handler;
	}

	/** Runs one request on the calling thread; answers the body text, or target once it is written. */
	private Object request(HttpMethod method, String url, RequestParams params, long expiry, File target,
			HttpHandler<?> handler, RequestCallBack<?> callBack) throws HttpException {
		String fullUrl = url + query(url, params == null ? null : params.getQueryStringParams());
		boolean cached = method == HttpMethod.GET && target == null;
		Object[] hit = cached ? CACHE.get(fullUrl) : null;
		if (hit != null && (Long) hit[0] > System.currentTimeMillis()) {
			return hit[1];
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(fullUrl).openConnection();
			conn.setConnectTimeout(connTimeout);
			conn.setReadTimeout(connTimeout);
			conn.setRequestMethod(method.name());
			if (params != null && params.getHeaders() != null) {
				for (NameValuePair p : params.getHeaders()) {
					conn.setRequestProperty(p.getName(), p.getValue() == null ? "" : p.getValue());
				}
			}
			if (method == HttpMethod.POST) {
				String form = params == null ? "" : encode(params.getBodyParams());
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				try (OutputStream out = conn.getOutputStream()) {
					out.write(form.getBytes(StandardCharsets.UTF_8));
				}
			}
			int code = conn.getResponseCode();
			if (code >= 300) {
				String reason = conn.getResponseMessage();
				conn.disconnect();
				throw new HttpException(code + " " + reason);
			}
			if (target != null) {
				target.getAbsoluteFile().getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(target)) {
					copy(conn, out, handler, callBack);
				}
				return target;
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			copy(conn, body, handler, callBack);
			String text = body.toString(StandardCharsets.UTF_8);
			if (cached && expiry > 0) {
				CACHE.put(fullUrl, new Object[] { System.currentTimeMillis() + expiry, text });
			}
			return text;
		} catch (IOException e) {
			throw new HttpException(e);
		}
	}

	private static void copy(HttpURLConnection conn, OutputStream out, HttpHandler<?> handler,
			RequestCallBack<?> callBack) throws IOException {
		long total = conn.getContentLengthLong();
		long current = 0;
		byte[] buffer = new byte[8192];
		try (InputStream in = conn.getInputStream()) {
			for (int n; !handler.isCancelled() && (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
				current += n;
				if (callBack != null) {
					long done = current;
					post(handler, () -> callBack.onLoading(total, done, false));
				}
			}
		}
	}

	private static String query(String url, List<NameValuePair> pairs) {
		if (pairs == null) {
			return "";
		}
		return (url.indexOf('?') < 0 ? "?" : "&") + encode(pairs);
	}

	private static String encode(List<NameValuePair> pairs) {
		StringBuilder sb = new StringBuilder();
		if (pairs != null) {
			for (NameValuePair p : pairs) {
				sb.append(sb.length() == 0 ? "" : "&").append(URLEncoder.encode(p.getName(), StandardCharsets.UTF_8)).append('=')
						.append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), StandardCharsets.UTF_8));
			}
		}
		return sb.toString();
	}

	/** Runs r on the main looper unless the request has been cancelled by then. */
	private static void post(HttpHandler<?> handler, Runnable r) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (!handler.isCancelled()) {
				r.run();
			}
		});
	}
}
