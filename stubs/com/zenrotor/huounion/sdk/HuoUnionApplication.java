// Stand-in for the union SDK's application base class.
package com.zenrotor.huounion.sdk;

import android.app.Application;

public class HuoUnionApplication extends Application {
}
