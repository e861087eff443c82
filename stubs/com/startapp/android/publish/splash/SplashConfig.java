// Stand-in for the StartApp ad SDK, which is not rebuilt here: no splash is shown, so the logo is unused.
package com.startapp.android.publish.splash;

public class SplashConfig {

	public SplashConfig setLogo(int logo) {
		return this;
	}
}
