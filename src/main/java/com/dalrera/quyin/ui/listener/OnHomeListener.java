/*
 * Single no-argument callback for a home-button press.
 */
package com.dalrera.quyin.ui.listener;

public interface OnHomeListener {
	void onHomePressed();
}
