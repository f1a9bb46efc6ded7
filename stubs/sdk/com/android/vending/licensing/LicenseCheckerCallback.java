// Stand-in for the callback of Android's licence checker.
package com.android.vending.licensing;

public interface LicenseCheckerCallback {
	enum ApplicationErrorCode { }

	void allow();
	void dontAllow();
	void applicationError(ApplicationErrorCode errorCode);
}
