/*
 * Receives the outcome of an asynchronous request: either a result of type T, which some callers
 * pass as null, or a Volley error.
 */
package com.galnorex.takeout.net.request;

import com.android.volley.VolleyError;

public interface Callback<T> {

	public void onSuccess(T result);
	public void onError(VolleyError e);
}
