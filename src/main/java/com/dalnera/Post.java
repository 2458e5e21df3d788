/*
 * Posts form parameters to a URL and parses the reply body as one JSON object. Each call builds
 * its own client, registers only the http scheme, sends the parameters UTF-8 form-encoded, and
 * closes the client in finally whether parsing succeeds or throws.
 */
package com.dalnera;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Post {

	// Plain http only: Android's own old org.apache.http.conn.ssl classes
	// break HttpClient's TLS setup.
	public JSONObject getJSONFromUrl(String url, List<NameValuePair> params)
			throws IOException, JSONException {
		HttpPost httpPost = new HttpPost(url);
		httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

		// useSystemProperties lets http.proxyHost and http.proxyPort redirect the request; the
		// redeem test points them at its local server.
		CloseableHttpClient httpClient = HttpClients
				.custom()
				.useSystemProperties()
				.setConnectionManager(
						new BasicHttpClientConnectionManager(RegistryBuilder
								.<ConnectionSocketFactory> create()
								.register("http",
										PlainConnectionSocketFactory.INSTANCE)
								.build())).build();
		try {
			// The status code is not checked: any reply body is parsed, and a non-JSON body throws
			// JSONException.
			return new JSONObject(EntityUtils.toString(httpClient.execute(
					httpPost).getEntity()));
		} finally {
			httpClient.close();
		}
	}
}
