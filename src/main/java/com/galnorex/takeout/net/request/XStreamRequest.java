/*
 * Defines a Volley request that decodes an XML response body into an object of the given class
 * with XStream, then hands that object to a listener on delivery.
 */
package com.galnorex.takeout.net.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.galnorex.takeout.utils.XmlUtils;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.mapper.MapperWrapper;

import java.io.UnsupportedEncodingException;

public class XStreamRequest<T> extends Request<T> {
	/**
	 * Initial timeout in milliseconds, passed to the retry policy set in the constructor.
	 */
	public static final int TIMEOUT = 10000;

	public final Class<T> mClazz;
	private final Response.Listener<T> mListener;

	/**
	 * Defaults the HTTP method to GET.
	 */
	public XStreamRequest(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		this(Method.GET, url, clazz, listener, errorListener);
	}

	public XStreamRequest(int method, String url, final Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.mClazz = clazz;
		this.mListener = listener;
		// Volley's DefaultRetryPolicy takes the timeout, the retry count and a backoff multiplier,
		// so a failed attempt is retried at most once.
		this.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT, 1, 1.0f));
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		Response parsedResponse;
		try {
			// The body is decoded with the charset named in the response headers, and an
			// unsupported charset becomes a ParseError.
			String xml = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			XStream xStream = new XStream() {
				protected MapperWrapper wrapMapper(MapperWrapper next) {
					return new MapperWrapper(next) {
						// XStream asks this for each element. definedIn is Object when the element
						// matches no field of the target, and such an element is kept only if its
						// name resolves to a class.
						public boolean shouldSerializeMember(Class definedIn, String fieldName) {
							boolean shouldSerialize = false;
							if (definedIn == Object.class) {
								try {
									if (this.realClass(fieldName) != null) {
										shouldSerialize = true;
									}
								} catch (Exception ignored) {
									// unknown element: skip it instead of failing
								}
							} else {
								shouldSerialize = super.shouldSerializeMember(definedIn, fieldName);
							}

							return shouldSerialize;
						}
					};
				}
			};
			// The target class goes to XmlUtils.allowOnly, and its XStream annotations are
			// registered before parsing so that element names map to its fields.
			XmlUtils.allowOnly(xStream, this.mClazz);
			xStream.processAnnotations(this.mClazz);

			// The parsed object is paired with cache headers taken from the response.
			parsedResponse = Response.success(xStream.fromXML(xml), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			parsedResponse = Response.error(new ParseError(e));
		}

		return parsedResponse;
	}

	@Override
	protected void deliverResponse(T response) {
		// Runs the success listener with the parsed object, while errors go to the ErrorListener
		// given to the superclass.
		this.mListener.onResponse(response);
	}
}
