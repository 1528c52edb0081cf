package com.galnorex.takeout.net.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.mapper.MapperWrapper;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.Map;

public class XStreamRequest<T> extends Request<T> {
	public static final int TIMEOUT = 10000;

	public final Class<T> mClazz;
	private final Response.Listener<T> mListener;

	public XStreamRequest(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		this(Method.GET, url, clazz, listener, errorListener);
	}

	public XStreamRequest(int method, String url, final Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.mClazz = clazz;
		this.mListener = listener;
		RetryPolicy policy = new DefaultRetryPolicy(TIMEOUT, 1, 1.0f);
		this.setRetryPolicy(policy);
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		Response parsedResponse;
		try {
			String xml = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			XStream xStream = new XStream() {
				protected MapperWrapper wrapMapper(MapperWrapper next) {
					return new MapperWrapper(next) {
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
			// Denies every type but the response class, its package, strings, primitives and collections.
			xStream.addPermission(NoTypePermission.NONE);
			xStream.addPermission(NullPermission.NULL);
			xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
			xStream.addPermission(ArrayTypePermission.ARRAYS);
			xStream.allowTypes(new Class[]{String.class, this.mClazz});
			xStream.allowTypeHierarchy(Collection.class);
			xStream.allowTypeHierarchy(Map.class);
			if (this.mClazz.getPackage() != null) {
				xStream.allowTypesByWildcard(new String[]{this.mClazz.getPackage().getName() + ".**"});
			}
			xStream.processAnnotations(this.mClazz);

			Object result = xStream.fromXML(xml);
			parsedResponse = Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			parsedResponse = Response.error(new ParseError(e));
		}

		return parsedResponse;
	}

	@Override
	protected void deliverResponse(T response) {
		this.mListener.onResponse(response);
	}
}
