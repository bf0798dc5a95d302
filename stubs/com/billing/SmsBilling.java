// Stands in for the SMS billing service the game's purchases were paid through (kind 0 the genuine
// version, 1 gold, 2 an equipment slot: a paid text message sent from the phone, answered paid or
// not). It sends nothing and answers unpaid; only a test's own call to setPaid makes it answer paid.
package com.billing;

import android.util.Log;

/** Answers the game's purchase requests: unpaid, unless a test has set it paid. */
public final class SmsBilling {
	private static final String TAG = "SmsBilling";
	private static boolean paid;

	private SmsBilling() {
	}

	/** Requests purchase kind; true when it was paid. */
	public static boolean pay(int kind) {
		Log.i(TAG, "pay " + kind + (paid ? " paid" : " unpaid"));
		return paid;
	}

	/** For tests only: later requests are answered paid (true) or unpaid (false). */
	public static void setPaid(boolean value) {
		paid = value;
	}
}
