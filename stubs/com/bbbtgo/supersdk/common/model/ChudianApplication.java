// Stand-in for the Chudian channel SDK's application base class.
package com.bbbtgo.supersdk.common.model;

import android.app.Application;

public class ChudianApplication extends Application {

	public ChudianApplication() {
	}

	public ChudianApplication(int flags) {
	}
}
