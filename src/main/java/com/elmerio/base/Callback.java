/*
 * Result hook with an optional error overload and a required onSuccess.
 */
package com.elmerio.base;

public abstract class Callback<T> {
	public void onError(final int code, final String msg) {
	}
	
	public void onError(final Throwable msg) {
	}
	
	public abstract void onSuccess(final T result);
}
