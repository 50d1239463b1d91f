// Robolectric's runner for the tests that play the device's WebView (ShadowDeviceWebView): the headless browser that
// runs its pages (HtmlUnit, org.htmlunit) is kept out of the sandbox's instrumentation, so its classes load as they are
// and its timers keep the real clock. (Outside the sandbox it can't run: the android-all jar, on the class path first,
// would answer its check for android.os.Build with a class that can't start there. Inside it, android-all's few
// org.apache.http classes stand before httpclient's; the shadow fetches through its own connection, so the browser
// builds no httpclient connection that would meet them.)
package com.pririvan.micah.shadows;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

public class DeviceRunner extends RobolectricTestRunner {
    public DeviceRunner(Class<?> test) throws InitializationError {
        super(test);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotInstrumentPackage("org.htmlunit.").build();
    }
}
